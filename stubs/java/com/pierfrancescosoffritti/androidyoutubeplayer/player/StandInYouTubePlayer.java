package com.pierfrancescosoffritti.androidyoutubeplayer.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerListener;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for the WebView player of android-youtube-player's old API. No network and no WebView:
 * it keeps the video it was asked to load, whether it plays and its position on the main
 * looper's clock, shows them on the view's screen, and tells its listeners onReady on the main
 * looper once YouTubePlayerView has handed it out.
 */
final class StandInYouTubePlayer implements YouTubePlayer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<YouTubePlayerListener> listeners = new LinkedHashSet<>();
    private final TextView screen;
    private final PlayerUIController controller;
    private String videoId;
    private boolean playing;
    private float positionSeconds;
    private long playingSince;

    StandInYouTubePlayer(TextView screen, PlayerUIController controller) {
        this.screen = screen;
        this.controller = controller;
    }

    @Override
    public boolean addListener(YouTubePlayerListener listener) {
        return listeners.add(listener);
    }

    /** Loads the video and plays it from startSeconds. */
    @Override
    public void loadVideo(String videoId, float startSeconds) {
        this.videoId = videoId;
        this.positionSeconds = startSeconds;
        this.playing = false;
        play();
    }

    @Override
    public void play() {
        if (videoId == null || playing) {
            return;
        }
        playing = true;
        playingSince = SystemClock.uptimeMillis();
        show();
    }

    @Override
    public void pause() {
        if (!playing) {
            return;
        }
        positionSeconds = currentSecond();
        playing = false;
        show();
    }

    void togglePlayback() {
        if (playing) {
            pause();
        } else {
            play();
        }
    }

    /** Tells every listener added by then that the player is ready, after the init listener ran. */
    void announceReady() {
        handler.post(() -> {
            for (YouTubePlayerListener listener : new ArrayList<>(listeners)) {
                listener.onReady();
            }
        });
    }

    void release() {
        pause();
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        videoId = null;
        show();
    }

    private float currentSecond() {
        return playing ? positionSeconds + (SystemClock.uptimeMillis() - playingSince) / 1000f : positionSeconds;
    }

    private void show() {
        controller.showPlaying(playing);
        if (videoId == null) {
            screen.setText("");
            return;
        }
        int second = (int) currentSecond();
        screen.setText(videoId + "\n" + (playing ? "playing from " : "paused at ") + second / 60 + ":" + String.format("%02d", second % 60));
    }
}
