/*
 * Handles popup menu item clicks by passing the anchor view captured at construction and the
 * chosen item to the static VideoRecentViewHolder.handleMenuItem. Its boolean result is returned
 * to the popup menu as the handled flag.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

public final class RecentMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    private final View anchorView;

    public RecentMenuItemClickListener(View view) {
        this.anchorView = view;
    }

    @Override // androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        return VideoRecentViewHolder.handleMenuItem(this.anchorView, menuItem);
    }
}
