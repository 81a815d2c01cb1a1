/*
 * Forwards clicks to VideoListActivity.onRefreshClick with the clicked view. The listener keeps no
 * state except the activity it was created for.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import android.view.View;

public final class RefreshClickListener implements View.OnClickListener {
    private final VideoListActivity activity;

    public RefreshClickListener(VideoListActivity videoListActivity) {
        this.activity = videoListActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.onRefreshClick(view);
    }
}
