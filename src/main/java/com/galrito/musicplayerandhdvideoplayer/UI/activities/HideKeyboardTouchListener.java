/*
 * Passes every touch on the view it is attached to on to SearchActivity.handleTouch. When that
 * returns true, the event is consumed and goes no further.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities;

import android.view.MotionEvent;
import android.view.View;

public final class HideKeyboardTouchListener implements View.OnTouchListener {
    private final SearchActivity activity;

    public HideKeyboardTouchListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return this.activity.handleTouch(view, motionEvent);
    }
}
