/*
 * Plays a single video in a YouTube player fragment. startInstance puts the video id into the
 * intent, and onCreate reads it, logs the screen and initializes the fragment with the stored API
 * key, with this activity as callback. When the player is ready, onInitializationSuccess loads the
 * video unless it was restored, then sets the player options and listeners. Launches marked
 * from_gcm also call the notification manager on start and open VideoFolderActivity on finish.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.trending;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.galrito.musicplayerandhdvideoplayer.Main_application;
import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.videos.VideoFolderActivity;
import com.galrito.musicplayerandhdvideoplayer.util.PreferenceUtil;

public class YouTubePlayerActivity extends FragmentActivity implements YouTubePlayer.OnInitializedListener {

    /**
     * Intent extra key under which startInstance stores the video id and onCreate reads it back.
     */
    public static String VIDEO_FILE_NAME = "videoFileName";

    YouTubePlayerSupportFragment youTubePlayerFragment;
    /**
     * Starts empty and is overwritten in onCreate; it becomes null if the intent lacked the extra.
     */
    String videoFileName = "";

    /**
     * Starting an activity from a non-Activity context needs a new-task flag, which is not added
     * here, so callers pass an Activity context.
     */
    public static final void startInstance(Context context, String videoId, String tag) {
        Intent intent = new Intent(context, YouTubePlayerActivity.class);

        intent.putExtra(VIDEO_FILE_NAME, videoId);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        // Calling overridePendingTransition right after finish applies the push-down animation to
        // this exit.
        super.finish();
        Intent intent = getIntent();
        // Only launches with from_gcm true go on to VideoFolderActivity; taps from the trending
        // list simply close the player.
        if (intent.getBooleanExtra("from_gcm", false)) {
            startActivity(new Intent(YouTubePlayerActivity.this, VideoFolderActivity.class));
        }
        overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.fragments_demo);
        // All steps share one try block, so if an earlier one throws, for example a missing
        // youtube_fragment making the cast or initialize fail, later steps such as the play count
        // increment are skipped and only the stack trace is printed.
        try {
            Main_application.getInstance().factory().getFirebaseAnalytics().sendScreenName("Youtube Player Screen");
            this.videoFileName = getIntent().getStringExtra(VIDEO_FILE_NAME);
            this.youTubePlayerFragment = (YouTubePlayerSupportFragment) getSupportFragmentManager().findFragmentById(R.id.youtube_fragment);
            // Initialization is asynchronous: the result arrives later at onInitializationSuccess
            // or onInitializationFailure on this activity.
            this.youTubePlayerFragment.initialize(PreferenceUtil.getInstance(getApplicationContext()).getYoutubeApiKey(), this);
            if (getIntent().getBooleanExtra("from_gcm", false)) {
                Main_application.getInstance().factory().appYoutubeNotificationManager().subscribeToYoutubeOpener();
            }
            // Runs for every launch that gets this far, whether or not it came from a
            // notification.
            Main_application.getInstance().factory().appYoutubeNotificationManager().incrementPlayCount();
            Main_application.getInstance().factory().appYoutubeNotificationManager().autoSubscribeToNotification();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {

    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
        // On a fresh start the video is cued first, and if that throws the rest of setup is
        // skipped. A restored player keeps its video and place, so only a fresh start loads it.
        if (!wasRestored) {
            try {
                youTubePlayer.cueVideo(this.videoFileName);
            } catch (Exception e) {
                return;
            }
        }
        if (!wasRestored) {
            youTubePlayer.loadVideo(this.videoFileName);
        }
        // Lets the player control screen orientation in fullscreen, while the fullscreen button
        // itself is hidden.
        youTubePlayer.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_CONTROL_ORIENTATION);
        youTubePlayer.setShowFullscreenButton(false);
        // Both listeners are fields created along with the activity, so they exist before
        // initialization can succeed.
        youTubePlayer.setPlaybackEventListener(this.playbackEventListener);
        youTubePlayer.setPlayerStateChangeListener(this.playerStateChangeListener);
        youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
    }

    @Override
    public void onLowMemory() {
        // The fragment is null if onCreate failed before finding it; otherwise the low memory
        // signal is passed on to it.
        if (this.youTubePlayerFragment != null) {
            this.youTubePlayerFragment.onLowMemory();
        }
        super.onLowMemory();
    }

    private YouTubePlayer.PlaybackEventListener playbackEventListener = new YouTubePlayer.PlaybackEventListener() {
        public void onBuffering(boolean isBuffering) {
        }

        public void onPaused() {
        }

        public void onPlaying() {
        }

        public void onSeekTo(int newPositionMillis) {
        }

        public void onStopped() {
        }
    };

    private YouTubePlayer.PlayerStateChangeListener playerStateChangeListener = new YouTubePlayer.PlayerStateChangeListener() {
        public void onAdStarted() {
        }

        public void onError(YouTubePlayer.ErrorReason reason) {
        }

        public void onLoaded(String videoId) {
        }

        public void onLoading() {
        }

        public void onVideoEnded() {
        }

        public void onVideoStarted() {
        }
    };
}
