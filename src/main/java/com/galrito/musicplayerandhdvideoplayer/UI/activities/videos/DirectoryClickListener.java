/*
 * Passes every click on the view it is set on straight to the holder's onClick with that same
 * view, and keeps no other state.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import android.view.View;

public final class DirectoryClickListener implements View.OnClickListener {
    private final DirectoryViewHolder holder;

    public DirectoryClickListener(DirectoryViewHolder holder) {
        this.holder = holder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.holder.onClick(view);
    }
}
