/*
 * Defers showing the album screen's popup menu: run passes the view captured at construction to
 * AlbumDetailActivity.showPopupMenu whenever the runnable is executed.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities;

import android.view.View;

public final class AlbumPopupMenuRunnable implements Runnable {
    private final AlbumDetailActivity activity;
    private final View view;

    public AlbumPopupMenuRunnable(AlbumDetailActivity albumDetailActivity, View view) {
        this.activity = albumDetailActivity;
        this.view = view;
    }

    @Override
    public final void run() {
        this.activity.showPopupMenu(this.view);
    }
}
