package com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners;

/**
 * Stand-in for android-youtube-player's old AbstractYouTubePlayerListener: a YouTubePlayerListener
 * whose methods do nothing, for the app to override the ones it needs.
 */
public abstract class AbstractYouTubePlayerListener implements YouTubePlayerListener {
    @Override
    public void onReady() {
    }
}
