/*
 * Defers a bottom-bar choice: when run, it passes the stored menu item to the activity's
 * handleBottomNavigationItem, away from the selection callback.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities;

import android.view.MenuItem;

public final class BottomNavigationItemRunnable implements Runnable {
    private final MainActivity activity;
    private final MenuItem menuItem;

    public BottomNavigationItemRunnable(MainActivity activity, MenuItem menuItem) {
        this.activity = activity;
        this.menuItem = menuItem;
    }

    @Override
    public final void run() {
        this.activity.handleBottomNavigationItem(this.menuItem);
    }
}
