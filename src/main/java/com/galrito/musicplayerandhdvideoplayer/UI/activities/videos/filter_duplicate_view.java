package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import android.view.View;

/**
 * Forwards clicks to the holder's onFilterClick, not to its onClick.
 */
public final class filter_duplicate_view implements View.OnClickListener {
    private final FilterDuplicateViewHolder holder;

    public filter_duplicate_view(FilterDuplicateViewHolder holder) {
        this.holder = holder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.holder.onFilterClick(view);
    }
}
