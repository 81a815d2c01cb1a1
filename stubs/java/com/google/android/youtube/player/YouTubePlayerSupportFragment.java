package com.google.android.youtube.player;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the YouTube Android Player API's YouTubePlayerSupportFragment (a jar never
 * published to a package registry), as an androidx Fragment usable from code (newInstance) and
 * as a layout's fragment class. Its view is a black box showing the video id; the player is
 * StandInYouTubePlayer. The player is handed out once initialize has been called and the
 * fragment has started; a null or empty developer key fails with DEVELOPER_KEY_INVALID.
 */
public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {

    private static final String KEY_PLAYER_STATE = "YouTubePlayerSupportFragment.PLAYER_STATE";

    private final StandInYouTubePlayer player = new StandInYouTubePlayer();
    private String developerKey;
    private YouTubePlayer.OnInitializedListener onInitializedListener;
    private boolean wasRestored;
    private boolean started;
    private boolean initialized;

    public YouTubePlayerSupportFragment() {
    }

    public static YouTubePlayerSupportFragment newInstance() {
        return new YouTubePlayerSupportFragment();
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        this.developerKey = developerKey;
        this.onInitializedListener = listener;
        this.initialized = false;
        initializeIfStarted();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            wasRestored = player.restoreState(savedInstanceState.getBundle(KEY_PLAYER_STATE));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout box = new FrameLayout(inflater.getContext());
        box.setBackgroundColor(Color.BLACK);
        TextView screen = new TextView(inflater.getContext());
        screen.setTextColor(Color.WHITE);
        screen.setGravity(Gravity.CENTER);
        box.addView(screen, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        box.setOnClickListener(v -> player.onScreenTapped());
        player.attachScreen(screen);
        return box;
    }

    @Override
    public void onStart() {
        super.onStart();
        started = true;
        initializeIfStarted();
    }

    @Override
    public void onStop() {
        started = false;
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundle playerState = new Bundle();
        player.saveState(playerState);
        outState.putBundle(KEY_PLAYER_STATE, playerState);
    }

    @Override
    public void onDestroy() {
        player.release();
        super.onDestroy();
    }

    private void initializeIfStarted() {
        if (onInitializedListener == null || !started || initialized) {
            return;
        }
        initialized = true;
        if (developerKey == null || developerKey.isEmpty()) {
            onInitializedListener.onInitializationFailure(this, YouTubeInitializationResult.DEVELOPER_KEY_INVALID);
            return;
        }
        onInitializedListener.onInitializationSuccess(this, player, wasRestored);
    }
}
