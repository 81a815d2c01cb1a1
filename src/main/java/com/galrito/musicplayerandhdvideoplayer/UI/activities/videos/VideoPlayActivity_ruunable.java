package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

/**
 * Runs activity.captureScreenshot() on whichever thread or handler runs this.
 */
public final class VideoPlayActivity_ruunable implements Runnable {
  private final VideoPlayActivity activity;

  public VideoPlayActivity_ruunable(VideoPlayActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    activity.captureScreenshot();
  }
}
