package com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.videodetails;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer;

/**
 * Picture-in-picture screen for an old android-youtube-player view, reached through
 * PictureInPictureInitListener and PictureInPictureClickListener. No screen starts it yet.
 */
public class PictureInPictureActivity extends AppCompatActivity {

    YouTubePlayer youTubePlayer;

    /**
     * Keeps the player and plays the video of the YOUTUBE_VIDEO_ID extra from its start.
     */
    public void onPlayerInitialized(YouTubePlayer youTubePlayer) {
        this.youTubePlayer = youTubePlayer;
        youTubePlayer.loadVideo(getIntent().getStringExtra(YoutubeMiniPlayerService.YOUTUBE_VIDEO_ID), 0);
    }

    /**
     * A tap shrinks the screen into picture-in-picture.
     */
    public void handleViewClick(View view) {
        enterPictureInPictureMode();
    }
}
