/*
 * Init listener that passes the YouTubePlayer to the activity's onPlayerInitialized once the
 * player reports that initialization succeeded.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.videodetails;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerInitListener;

public final class PictureInPictureInitListener implements YouTubePlayerInitListener {
  private final PictureInPictureActivity activity;

  public PictureInPictureInitListener(PictureInPictureActivity pictureInPictureActivity) {
    this.activity = pictureInPictureActivity;
  }

  @Override
  public final void onInitSuccess(YouTubePlayer youTubePlayer) {
    // Only the success callback is implemented, so the activity receives the player instance only
    // when initialization succeeds.
    this.activity.onPlayerInitialized(youTubePlayer);
  }
}
