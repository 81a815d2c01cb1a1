/*
 * Forwards a click on a category row to the adapter's onCategoryClick, passing the category and
 * row holder captured when the listener was built, so the adapter decides what the click does.
 */
package com.galrito.musicplayerandhdvideoplayer.All_adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galrito.musicplayerandhdvideoplayer.model.CategoryInfo;

public final class CategoryClickListener implements View.OnClickListener {

    private final RecyclerView.ViewHolder viewHolder;
    private final CategoryInfoAdapter adapter;

    private final CategoryInfo category;

    public CategoryClickListener(CategoryInfoAdapter adapter, CategoryInfo categoryInfo, RecyclerView.ViewHolder viewHolder) {
        this.adapter = adapter;
        this.category = categoryInfo;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        // The stored holder is cast to CategoryInfoAdapter.ViewHolder, so the listener must be
        // given a holder created by that adapter.
        adapter.onCategoryClick(this.category, (CategoryInfoAdapter.ViewHolder) this.viewHolder, view);
    }
}
