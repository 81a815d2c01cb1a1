/*
 * Click listener that hands each clicked view to the handleViewClick method of the
 * PictureInPictureActivity it was built with.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.videodetails;

import android.view.View;

public final class PictureInPictureClickListener implements View.OnClickListener {
  private final PictureInPictureActivity activity;

  public PictureInPictureClickListener(PictureInPictureActivity pictureInPictureActivity) {
    this.activity = pictureInPictureActivity;
  }

  @Override
  public final void onClick(View v) {
    this.activity.handleViewClick(v);
  }
}
