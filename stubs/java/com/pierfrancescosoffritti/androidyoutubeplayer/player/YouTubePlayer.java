package com.pierfrancescosoffritti.androidyoutubeplayer.player;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerListener;

/**
 * Stand-in for android-youtube-player's old YouTubePlayer interface (the served 12.x has other
 * packages and names). Only the members the app calls; the player behind it is
 * StandInYouTubePlayer, handed out by YouTubePlayerView.initialize.
 */
public interface YouTubePlayer {
    boolean addListener(YouTubePlayerListener listener);

    void loadVideo(String videoId, float startSeconds);

    void play();

    void pause();
}
