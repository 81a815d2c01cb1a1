package com.google.android.youtube.player;

import java.util.List;

/**
 * Stand-in for the YouTube Android Player API's YouTubePlayer (a jar that was never published to
 * a package registry). Only the members the app calls. The player behind it is
 * StandInYouTubePlayer, handed out by YouTubePlayerSupportFragment.
 */
public interface YouTubePlayer {

    int FULLSCREEN_FLAG_CONTROL_ORIENTATION = 1;

    void cueVideo(String videoId);

    void loadVideo(String videoId);

    void cueVideos(List<String> videoIds);

    void cuePlaylist(String playlistId);

    void play();

    void seekToMillis(int milliSeconds);

    int getCurrentTimeMillis();

    int getDurationMillis();

    void addFullscreenControlFlag(int controlFlag);

    void setShowFullscreenButton(boolean show);

    void setPlayerStyle(PlayerStyle style);

    void setPlaybackEventListener(PlaybackEventListener listener);

    void setPlayerStateChangeListener(PlayerStateChangeListener listener);

    void setPlaylistEventListener(PlaylistEventListener listener);

    void setOnFullscreenListener(OnFullscreenListener listener);

    /** What a player is asked for: YouTubePlayerSupportFragment is one. */
    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    interface PlaybackEventListener {
        void onPlaying();

        void onPaused();

        void onStopped();

        void onBuffering(boolean isBuffering);

        void onSeekTo(int newPositionMillis);
    }

    interface PlayerStateChangeListener {
        void onLoading();

        void onLoaded(String videoId);

        void onAdStarted();

        void onVideoStarted();

        void onVideoEnded();

        void onError(ErrorReason reason);
    }

    interface PlaylistEventListener {
        void onPrevious();

        void onNext();

        void onPlaylistEnded();
    }

    interface OnFullscreenListener {
        void onFullscreen(boolean isFullscreen);
    }

    /** CHROMELESS has no controls, so a tap on the stand-in's screen does not play or pause. */
    enum PlayerStyle {
        DEFAULT, MINIMAL, CHROMELESS
    }

    enum ErrorReason {
        EMPTY_PLAYLIST
    }
}
