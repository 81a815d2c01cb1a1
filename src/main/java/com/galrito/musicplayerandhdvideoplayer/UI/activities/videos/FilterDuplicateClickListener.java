/*
 * Passes each click on the view it is set on to the holder's onFilterClick with the same view, and
 * keeps only the holder reference.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import android.view.View;

public final class FilterDuplicateClickListener implements View.OnClickListener {
    private final FilterDuplicateViewHolder holder;

    public FilterDuplicateClickListener(FilterDuplicateViewHolder holder) {
        this.holder = holder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.holder.onFilterClick(view);
    }
}
