/*
 * Runnable that calls shareVideoUrl on the activity it was built with, so sharing can be queued or
 * posted to run later.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.videodetails;

public final class ShareVideoUrlRunnable implements Runnable {
  private final YoutubeVideoDetailsActivity activity;

  public ShareVideoUrlRunnable(YoutubeVideoDetailsActivity youtubeVideoDetailsActivity) {
    this.activity = youtubeVideoDetailsActivity;
  }

  @Override
  public final void run() {
    this.activity.shareVideoUrl();
  }
}
