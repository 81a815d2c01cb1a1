/*
 * Routes a click on a playlist row to that row's ViewHolder, which handles it in handleClick.
 */
package com.galrito.musicplayerandhdvideoplayer.All_adapters;

import android.view.View;

public final class PlaylistClickListener implements View.OnClickListener {

    private final PlaylistAdapter.ViewHolder viewHolder;

    public PlaylistClickListener(PlaylistAdapter.ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        this.viewHolder.handleClick(view);
    }
}
