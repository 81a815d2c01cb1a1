/*
 * Relays check-state changes of a compound button to VideoListActivity.setSelectedForKeepVideos.
 * It passes the button and its new checked value z, which is true when the button is checked.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import android.widget.CompoundButton;

public final class KeepVideosCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final VideoListActivity activity;

    public KeepVideosCheckedListener(VideoListActivity videoListActivity) {
        this.activity = videoListActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        this.activity.setSelectedForKeepVideos(compoundButton, z);
    }
}
