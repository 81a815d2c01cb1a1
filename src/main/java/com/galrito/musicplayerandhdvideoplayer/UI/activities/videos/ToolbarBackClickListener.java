/*
 * Serves as the toolbar's navigation listener on folder lists. VideoListActivity.onClick calls
 * onBackPressed, so the back arrow acts like the back key.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import android.view.View;

/**
 * Forwards each click to VideoListActivity.onClick with the clicked view.
 */
public final class ToolbarBackClickListener implements View.OnClickListener {
    private final VideoListActivity activity;

    public ToolbarBackClickListener(VideoListActivity videoListActivity) {
        this.activity = videoListActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.onClick(view);
    }
}
