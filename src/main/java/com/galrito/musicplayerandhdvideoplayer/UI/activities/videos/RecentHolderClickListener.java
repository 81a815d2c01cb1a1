/*
 * Sends clicks on a view to the VideoRecentViewHolder given at construction, calling its onClick
 * with the same view so that the holder handles its own clicks.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import android.view.View;

public final class RecentHolderClickListener implements View.OnClickListener {
    private final VideoRecentViewHolder holder;

    public RecentHolderClickListener(VideoRecentViewHolder videoRecentViewHolder) {
        this.holder = videoRecentViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.holder.onClick(view);
    }
}
