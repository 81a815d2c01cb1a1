/*
 * Passes each touch event on a category row to the adapter's onItemTouch, along with that row's
 * holder and the touched view.
 */
package com.galrito.musicplayerandhdvideoplayer.All_adapters;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class CategoryDragTouchListener implements View.OnTouchListener {

    private final RecyclerView.ViewHolder viewHolder;

    private final CategoryInfoAdapter adapter;

    public CategoryDragTouchListener(CategoryInfoAdapter categoryInfoAdapter, RecyclerView.ViewHolder viewHolder) {
        this.adapter = categoryInfoAdapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The adapter's boolean result is returned to Android as whether the touch was consumed,
        // so further gesture handling on the view depends on it.
        return this.adapter.onItemTouch((CategoryInfoAdapter.ViewHolder) this.viewHolder, view, motionEvent);
    }
}
