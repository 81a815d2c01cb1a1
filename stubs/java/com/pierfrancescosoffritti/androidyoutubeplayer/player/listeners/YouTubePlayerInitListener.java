package com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer;

/**
 * Stand-in for android-youtube-player's old YouTubePlayerInitListener: YouTubePlayerView.initialize
 * hands it the player, before that player is ready.
 */
public interface YouTubePlayerInitListener {
    void onInitSuccess(YouTubePlayer youTubePlayer);
}
