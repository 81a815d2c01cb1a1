/*
 * Bridges Android's view click interface to a VideoPlayActivity fixed at construction, so the
 * activity's own onClick decides what each click does.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import android.view.View;

/**
 * Forwards each click to VideoPlayActivity.onClick with the clicked view.
 */
public final class VideoPlayClickListener implements View.OnClickListener {
    private final VideoPlayActivity activity;

    public VideoPlayClickListener(VideoPlayActivity videoPlayActivity) {
        this.activity = videoPlayActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.onClick(view);
    }
}
