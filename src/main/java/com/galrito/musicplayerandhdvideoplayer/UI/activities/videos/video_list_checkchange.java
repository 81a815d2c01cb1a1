package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import android.widget.CompoundButton;

/**
 * Passes the toggled button and its new checked state straight to setSelectedForKeepVideos on
 * every change.
 */
public final class video_list_checkchange implements CompoundButton.OnCheckedChangeListener {
    private final VideoListActivity activity;

    public video_list_checkchange(VideoListActivity videoListActivity) {
        this.activity = videoListActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        this.activity.setSelectedForKeepVideos(compoundButton, z);
    }
}
