/*
 * Adapts the drawer's item-selected callback to a BaseActivity by passing each picked item to its
 * onDrawerItemSelected, whose result decides whether the item shows as selected.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.Bottombar;

import android.view.MenuItem;

import com.google.android.material.navigation.NavigationView;

public final class DrawerItemSelectedListener implements NavigationView.OnNavigationItemSelectedListener {

    public DrawerItemSelectedListener(BaseActivity activity) {
        this.activity = activity;
    }

    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        return this.activity.onDrawerItemSelected(menuItem);
    }

    private final BaseActivity activity;
}
