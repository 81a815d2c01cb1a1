package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import android.view.View;

/**
 * Forwards each click to VideoPlayActivity.onClick with the clicked view.
 */
public final class video_player_onclick implements View.OnClickListener {
    private final VideoPlayActivity activity;

    public video_player_onclick(VideoPlayActivity videoPlayActivity) {
        this.activity = videoPlayActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.onClick(view);
    }
}
