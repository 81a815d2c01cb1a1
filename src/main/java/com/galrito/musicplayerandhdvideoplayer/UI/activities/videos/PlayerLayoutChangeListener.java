package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import android.view.View;

/**
 * Forwards every layout change of the player view, with its new and old bounds, to
 * VideoPlayActivity.onPlayerLayoutChanged.
 */
public final class PlayerLayoutChangeListener implements View.OnLayoutChangeListener {
    private final VideoPlayActivity activity;

    public PlayerLayoutChangeListener(VideoPlayActivity videoPlayActivity) {
        this.activity = videoPlayActivity;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        this.activity.onPlayerLayoutChanged(view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
    }
}
