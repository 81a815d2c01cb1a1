/*
 * Hands each insets dispatch to BaseActivity.applyWindowInsets and returns whatever insets that
 * method gives back, so the activity decides what the view passes on.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.Bottombar;

import android.view.View;
import android.view.WindowInsets;

/**
 * Forwards insets to applyWindowInsets, just like the lambda set in onCreate.
 */
public final class DrawerWindowInsetsListener implements View.OnApplyWindowInsetsListener {
    public DrawerWindowInsetsListener(BaseActivity activity) {
        this.activity = activity;
    }

    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        return this.activity.applyWindowInsets(view, windowInsets);
    }

    private final BaseActivity activity;
}
