/*
 * Routes insets for the drawer view to MainActivity.applyDrawerWindowInsets and returns the insets
 * that method gives back, so the activity decides what the view passes on.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities;

import android.view.View;
import android.view.WindowInsets;

public final class MainDrawerWindowInsetsListener implements View.OnApplyWindowInsetsListener {
    private final MainActivity activity;

    public MainDrawerWindowInsetsListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        return this.activity.applyDrawerWindowInsets(view, windowInsets);
    }
}
