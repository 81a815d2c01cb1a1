/*
 * Defers showing the artist screen's popup menu: run passes the view captured at construction to
 * ArtistDetailActivity.showPopupMenu whenever the runnable is executed.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities;

import android.view.View;

public final class ArtistPopupMenuRunnable implements Runnable {
    private final ArtistDetailActivity activity;
    private final View view;

    public ArtistPopupMenuRunnable(ArtistDetailActivity artistDetailActivity, View view) {
        this.activity = artistDetailActivity;
        this.view = view;
    }

    @Override
    public final void run() {
        this.activity.showPopupMenu(this.view);
    }
}
