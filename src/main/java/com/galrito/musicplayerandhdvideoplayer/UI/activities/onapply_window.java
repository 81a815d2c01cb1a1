package com.galrito.musicplayerandhdvideoplayer.UI.activities;

import android.view.View;
import android.view.WindowInsets;

public final class onapply_window implements View.OnApplyWindowInsetsListener {
    private final MainActivity activity;

    public onapply_window(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        return this.activity.applyDrawerWindowInsets(view, windowInsets);
    }
}
