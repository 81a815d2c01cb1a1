/*
 * Wraps a call to the video activity's captureScreenshot in a Runnable, so the capture can be
 * posted or scheduled to run later.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

public final class CaptureScreenshotRunnable implements Runnable {
  private final VideoPlayActivity activity;

  public CaptureScreenshotRunnable(VideoPlayActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    activity.captureScreenshot();
  }
}
