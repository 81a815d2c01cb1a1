/*
 * Click listener that passes each clicked view straight to the controller's handleViewClick, using
 * the controller fixed at construction.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.videodetails;

import android.view.View;

public final class CustomPlayerViewClickListener implements View.OnClickListener {
  private final CustomPlayerUIController controller;

  public CustomPlayerViewClickListener(CustomPlayerUIController controller) {
    this.controller = controller;
  }

  @Override
  public final void onClick(View v) {
    this.controller.handleViewClick(v);
  }
}
