package com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners;

/**
 * Stand-in for android-youtube-player's old (pre-10) YouTubePlayerListener; the served 12.x has
 * other packages and names. Only what the app uses: onReady, told once the player can load videos.
 */
public interface YouTubePlayerListener {
    void onReady();
}
