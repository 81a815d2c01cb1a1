/*
 * Holds a command, an image URL and message data so a Handler can later run loadBitmapAndNotify on
 * its looper's thread; YouTubeNotificationCommand posts it to the main looper.
 */
package com.galrito.musicplayerandhdvideoplayer.commmmands;

import java.util.Map;

public final class LoadBitmapAndNotifyRunnable implements Runnable {
  private final YouTubeNotificationCommand command;
  private final String imageUrl;
  private final Map data;

  public LoadBitmapAndNotifyRunnable(YouTubeNotificationCommand command, String imageUrl, Map data) {
    this.command=command;
    this.imageUrl = imageUrl;
    this.data = data;
  }

  public final void run() {
    this.command.loadBitmapAndNotify(this.imageUrl, this.data);
  }
}
