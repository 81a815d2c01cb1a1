package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import android.view.View;

/**
 * Forwards each click to the VideoRecentViewHolder given at construction, with the clicked view.
 */
public final class vieW_recent_onclick implements View.OnClickListener {
    private final VideoRecentViewHolder holder;

    public vieW_recent_onclick(VideoRecentViewHolder videoRecentViewHolder) {
        this.holder = videoRecentViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.holder.onClick(view);
    }
}
