package com.galrito.musicplayerandhdvideoplayer.Rating;

import android.app.Activity;
import android.view.View;

/**
 * Listener for the dialog's rate-us view; passes the click and its activity on to onRatingYes.
 */
public final class RateUsButtonClickListener implements View.OnClickListener {
    public RateUsButtonClickListener(AppPlayStoreRating rating, Activity activity) {
        this.rating = rating;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        rating.onRatingYes(it, this.activity);
    }

    private final AppPlayStoreRating rating;
    private final Activity activity;
}
