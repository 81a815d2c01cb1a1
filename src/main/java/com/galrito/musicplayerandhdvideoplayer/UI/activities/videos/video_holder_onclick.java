package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import android.view.View;

/**
 * Forwards each click to the VideoViewHolder given at construction, with the clicked view.
 */
public final class video_holder_onclick implements View.OnClickListener {
    private final VideoViewHolder holder;

    public video_holder_onclick(VideoViewHolder videoViewHolder) {
        this.holder = videoViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.holder.onClick(view);
    }
}
