package com.google.android.youtube.player;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the player of the YouTube Android Player API (a jar never published to a package
 * registry). No network and no WebView: it keeps what it was asked to play (one video, a list of
 * videos or a playlist id), whether it plays, and its position on the main looper's clock, shows
 * the current id on a plain screen, and tells the app's listeners on the main looper as a player
 * does. Nothing tells it how long a video is, so every video lasts VIDEO_DURATION_MILLIS. A
 * playlist id stands for one item, the playlist itself.
 */
final class StandInYouTubePlayer implements YouTubePlayer {

    static final int VIDEO_DURATION_MILLIS = 3 * 60 * 1000;

    private static final String KEY_VIDEOS = "videos";
    private static final String KEY_PLAYLIST = "playlist";
    private static final String KEY_INDEX = "index";
    private static final String KEY_POSITION = "position";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable endOfVideo = this::onEndOfVideo;
    private final ArrayList<String> videos = new ArrayList<>();
    private String playlistId;
    private int index;
    private boolean playing;
    private boolean started;
    private int positionMillis;
    private long playingSince;
    /** Counts cues, so the end of a video can tell whether a listener cued something else. */
    private int generation;
    private int fullscreenControlFlags;
    private boolean showFullscreenButton = true;
    private PlayerStyle playerStyle = PlayerStyle.DEFAULT;
    private PlaybackEventListener playbackEventListener;
    private PlayerStateChangeListener playerStateChangeListener;
    private PlaylistEventListener playlistEventListener;
    private OnFullscreenListener onFullscreenListener;
    private TextView screen;

    @Override
    public void cueVideo(String videoId) {
        cue(Collections.singletonList(videoId), null);
    }

    @Override
    public void loadVideo(String videoId) {
        cueVideo(videoId);
        play();
    }

    @Override
    public void cueVideos(List<String> videoIds) {
        cue(videoIds, null);
    }

    @Override
    public void cuePlaylist(String playlistId) {
        cue(Collections.singletonList(playlistId), playlistId);
    }

    @Override
    public void play() {
        if (videos.isEmpty() || playing) {
            return;
        }
        if (positionMillis >= VIDEO_DURATION_MILLIS) {
            positionMillis = 0;
        }
        playing = true;
        playingSince = SystemClock.uptimeMillis();
        final boolean first = !started;
        started = true;
        handler.postDelayed(endOfVideo, VIDEO_DURATION_MILLIS - positionMillis);
        showOnScreen();
        handler.post(() -> {
            if (first && playerStateChangeListener != null) {
                playerStateChangeListener.onVideoStarted();
            }
            if (playbackEventListener != null) {
                playbackEventListener.onPlaying();
            }
        });
    }

    @Override
    public void seekToMillis(int milliSeconds) {
        if (videos.isEmpty()) {
            return;
        }
        final int position = Math.max(0, Math.min(milliSeconds, VIDEO_DURATION_MILLIS));
        positionMillis = position;
        if (playing) {
            playingSince = SystemClock.uptimeMillis();
            handler.removeCallbacks(endOfVideo);
            handler.postDelayed(endOfVideo, VIDEO_DURATION_MILLIS - position);
        }
        handler.post(() -> {
            if (playbackEventListener != null) {
                playbackEventListener.onSeekTo(position);
            }
        });
    }

    @Override
    public int getCurrentTimeMillis() {
        if (!playing) {
            return positionMillis;
        }
        return (int) Math.min(VIDEO_DURATION_MILLIS, positionMillis + SystemClock.uptimeMillis() - playingSince);
    }

    @Override
    public int getDurationMillis() {
        return videos.isEmpty() ? 0 : VIDEO_DURATION_MILLIS;
    }

    @Override
    public void addFullscreenControlFlag(int controlFlag) {
        fullscreenControlFlags |= controlFlag;
    }

    @Override
    public void setShowFullscreenButton(boolean show) {
        showFullscreenButton = show;
    }

    @Override
    public void setPlayerStyle(PlayerStyle style) {
        playerStyle = style;
    }

    @Override
    public void setPlaybackEventListener(PlaybackEventListener listener) {
        playbackEventListener = listener;
    }

    @Override
    public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
        playerStateChangeListener = listener;
    }

    @Override
    public void setPlaylistEventListener(PlaylistEventListener listener) {
        playlistEventListener = listener;
    }

    @Override
    public void setOnFullscreenListener(OnFullscreenListener listener) {
        onFullscreenListener = listener;
    }

    /** A tap on the screen plays or pauses, as the player's own control does, unless chromeless. */
    void onScreenTapped() {
        if (playerStyle == PlayerStyle.CHROMELESS) {
            return;
        }
        if (!playing) {
            play();
            return;
        }
        positionMillis = getCurrentTimeMillis();
        playing = false;
        handler.removeCallbacks(endOfVideo);
        showOnScreen();
        handler.post(() -> {
            if (playbackEventListener != null) {
                playbackEventListener.onPaused();
            }
        });
    }

    void attachScreen(TextView screen) {
        this.screen = screen;
        showOnScreen();
    }

    /** Stops playback and any pending event, as the fragment that holds the player goes away. */
    void release() {
        if (playing) {
            positionMillis = getCurrentTimeMillis();
            playing = false;
        }
        handler.removeCallbacksAndMessages(null);
        screen = null;
    }

    void saveState(Bundle state) {
        state.putStringArrayList(KEY_VIDEOS, new ArrayList<>(videos));
        state.putString(KEY_PLAYLIST, playlistId);
        state.putInt(KEY_INDEX, index);
        state.putInt(KEY_POSITION, getCurrentTimeMillis());
    }

    /** Cues again what a saved player held, at its position. Returns whether there was any. */
    boolean restoreState(Bundle state) {
        if (state == null || state.getStringArrayList(KEY_VIDEOS) == null || state.getStringArrayList(KEY_VIDEOS).isEmpty()) {
            return false;
        }
        videos.addAll(state.getStringArrayList(KEY_VIDEOS));
        playlistId = state.getString(KEY_PLAYLIST);
        index = state.getInt(KEY_INDEX);
        positionMillis = state.getInt(KEY_POSITION);
        started = positionMillis > 0;
        return true;
    }

    private void cue(List<String> videoIds, String playlist) {
        final boolean wasPlaying = playing;
        handler.removeCallbacks(endOfVideo);
        generation++;
        playing = false;
        started = false;
        positionMillis = 0;
        index = 0;
        videos.clear();
        videos.addAll(videoIds);
        playlistId = playlist;
        showOnScreen();
        handler.post(() -> {
            if (wasPlaying && playbackEventListener != null) {
                playbackEventListener.onStopped();
            }
        });
        if (videos.isEmpty()) {
            handler.post(() -> {
                if (playerStateChangeListener != null) {
                    playerStateChangeListener.onError(ErrorReason.EMPTY_PLAYLIST);
                }
            });
            return;
        }
        announceLoaded(videos.get(index));
    }

    private void announceLoaded(final String videoId) {
        handler.post(() -> {
            if (playerStateChangeListener != null) {
                playerStateChangeListener.onLoading();
                playerStateChangeListener.onLoaded(videoId);
            }
        });
    }

    /** Runs when the clock reaches the end: tells the app, then goes on to the next item if any. */
    private void onEndOfVideo() {
        positionMillis = VIDEO_DURATION_MILLIS;
        playing = false;
        started = false;
        showOnScreen();
        final int cueBefore = generation;
        if (playerStateChangeListener != null) {
            playerStateChangeListener.onVideoEnded();
        }
        if (cueBefore != generation) {
            return;
        }
        if (index + 1 < videos.size()) {
            index++;
            positionMillis = 0;
            started = false;
            if (playlistEventListener != null) {
                playlistEventListener.onNext();
            }
            announceLoaded(videos.get(index));
            play();
        } else if (playlistId != null || videos.size() > 1) {
            if (playlistEventListener != null) {
                playlistEventListener.onPlaylistEnded();
            }
        }
    }

    private void showOnScreen() {
        if (screen == null) {
            return;
        }
        if (videos.isEmpty()) {
            screen.setText("");
            return;
        }
        String what = (playlistId != null ? "playlist " : "") + videos.get(index);
        if (videos.size() > 1) {
            what += " (" + (index + 1) + "/" + videos.size() + ")";
        }
        screen.setText(what + "\n" + (playing ? "playing" : "paused"));
    }
}
