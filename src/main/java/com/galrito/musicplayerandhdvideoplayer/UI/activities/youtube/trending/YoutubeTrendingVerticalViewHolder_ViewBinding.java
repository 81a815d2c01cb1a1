/*
 * Binds the nested RecyclerView of YoutubeTrendingVerticalViewHolder by id and clears it again.
 * The constructor fails through findRequiredViewAsType when R.id.recycler_view is missing or is
 * not a RecyclerView. unbind may be called once: it nulls both the target and its field, and a
 * second call throws IllegalStateException.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.trending;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrito.musicplayerandhdvideoplayer.R;

public class YoutubeTrendingVerticalViewHolder_ViewBinding implements Unbinder {
    private YoutubeTrendingVerticalViewHolder target;

    public YoutubeTrendingVerticalViewHolder_ViewBinding(YoutubeTrendingVerticalViewHolder target, View source) {
        this.target = target;
        target.verticalRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'verticalRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        YoutubeTrendingVerticalViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.verticalRecyclerView = null;
    }
}
