package com.google.android.youtube.player;

/**
 * Stand-in for the YouTube Android Player API's YouTubeInitializationResult: why a
 * YouTubePlayerSupportFragment could not hand out a player. The stand-in fails only on a null
 * or empty developer key.
 */
public enum YouTubeInitializationResult {
    DEVELOPER_KEY_INVALID
}
