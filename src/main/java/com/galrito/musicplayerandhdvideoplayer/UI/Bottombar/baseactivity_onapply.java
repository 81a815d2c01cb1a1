package com.galrito.musicplayerandhdvideoplayer.UI.Bottombar;

import android.view.View;
import android.view.WindowInsets;

/**
 * Forwards insets to applyWindowInsets, just like the lambda set in onCreate.
 */
public final  class baseactivity_onapply implements View.OnApplyWindowInsetsListener {
    public baseactivity_onapply(BaseActivity paramBaseActivity) {
        this.activity= paramBaseActivity;
    }

    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        return this.activity.applyWindowInsets(view, windowInsets);
    }

    private final BaseActivity activity;
}
