package com.galrito.musicplayerandhdvideoplayer.UI.Bottombar;

import android.view.MenuItem;

import com.google.android.material.navigation.NavigationView;

/**
 * Sends drawer item clicks to onDrawerItemSelected, just like the listener set in
 * setUpNavigationView.
 */
public final  class Baseactivity_navigation implements NavigationView.OnNavigationItemSelectedListener {

    public  Baseactivity_navigation(BaseActivity paramBaseActivity) {
        this.activity= paramBaseActivity;
    }

    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        return this.activity.onDrawerItemSelected(menuItem);
    }

    private final BaseActivity activity;
}
