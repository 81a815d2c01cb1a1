/*
 * Click listener that forwards every click, together with the clicked view, to the controller's
 * handleAltViewClick.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.videodetails;

import android.view.View;

public final class CustomPlayerAltClickListener implements View.OnClickListener {
  private final CustomPlayerUIController controller;

  public CustomPlayerAltClickListener(CustomPlayerUIController controller) {
    this.controller = controller;
  }

  @Override
  public final void onClick(View v) {
    this.controller.handleAltViewClick(v);
  }
}
