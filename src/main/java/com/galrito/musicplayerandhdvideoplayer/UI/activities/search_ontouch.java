package com.galrito.musicplayerandhdvideoplayer.UI.activities;

import android.view.MotionEvent;
import android.view.View;

public final class search_ontouch implements View.OnTouchListener {
    private final SearchActivity activity;

    public search_ontouch(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return this.activity.handleTouch(view, motionEvent);
    }
}
