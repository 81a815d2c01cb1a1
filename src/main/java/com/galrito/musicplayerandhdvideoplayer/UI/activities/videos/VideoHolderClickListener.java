/*
 * Sends clicks on a view to VideoViewHolder.onClick with that view, so the holder given at
 * construction handles the click itself.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import android.view.View;

public final class VideoHolderClickListener implements View.OnClickListener {
    private final VideoViewHolder holder;

    public VideoHolderClickListener(VideoViewHolder videoViewHolder) {
        this.holder = videoViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.holder.onClick(view);
    }
}
