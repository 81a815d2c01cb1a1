package com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.videodetails;

import android.view.View;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer;

/**
 * Custom controls over an old android-youtube-player player, reached through
 * CustomPlayerViewClickListener (play or pause) and CustomPlayerAltClickListener (pause). No
 * screen builds it yet.
 */
public class CustomPlayerUIController {

    private final YouTubePlayer youTubePlayer;
    /**
     * A player given here has had a video loaded, which plays at once.
     */
    private boolean playing = true;

    public CustomPlayerUIController(YouTubePlayer youTubePlayer) {
        this.youTubePlayer = youTubePlayer;
    }

    public void handleViewClick(View view) {
        if (playing) {
            youTubePlayer.pause();
        } else {
            youTubePlayer.play();
        }
        playing = !playing;
    }

    public void handleAltViewClick(View view) {
        youTubePlayer.pause();
        playing = false;
    }
}
