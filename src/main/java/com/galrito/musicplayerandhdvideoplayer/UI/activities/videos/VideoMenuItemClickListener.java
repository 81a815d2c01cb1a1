/*
 * Handles popup menu item clicks by handing the anchor view captured at construction and the
 * chosen item to the static VideoViewHolder.handleMenuItemClick. Its boolean result tells the
 * popup menu whether the click was handled.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

public final class VideoMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    private final View anchorView;

    public VideoMenuItemClickListener(View view) {
        this.anchorView = view;
    }

    @Override // androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        return VideoViewHolder.handleMenuItemClick(this.anchorView, menuItem);
    }
}
