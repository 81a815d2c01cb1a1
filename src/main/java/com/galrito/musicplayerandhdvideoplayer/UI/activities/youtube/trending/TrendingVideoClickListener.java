/*
 * Click listener that forwards each click to the TrendingTabYoutubeVideoHolder it was made with,
 * which opens the video whose id is tagged on the clicked view.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.trending;

import android.view.View;

public final class TrendingVideoClickListener implements View.OnClickListener {

    private final TrendingTabYoutubeVideoHolder holder;

    public TrendingVideoClickListener(TrendingTabYoutubeVideoHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        this.holder.onClick(view);
    }
}
