/*
 * Forwards navigation-drawer selections to MainActivity.handleDrawerItemSelected and returns its
 * boolean unchanged, which the NavigationView uses to decide whether to show the item as selected.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities;

import android.view.MenuItem;

import com.google.android.material.navigation.NavigationView;

public final class MainDrawerItemSelectedListener implements NavigationView.OnNavigationItemSelectedListener {
    private final MainActivity activity;

    public MainDrawerItemSelectedListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        return this.activity.handleDrawerItemSelected(menuItem);
    }
}
