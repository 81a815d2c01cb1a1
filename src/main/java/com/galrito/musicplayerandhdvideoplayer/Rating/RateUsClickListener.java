package com.galrito.musicplayerandhdvideoplayer.Rating;

import android.app.Activity;
import android.view.View;

/**
 * Listener for the dialog's rate-us image, message and button; passes the click and its
 * activity on to onRatingYes.
 */
public final class RateUsClickListener implements View.OnClickListener {
    public RateUsClickListener(AppPlayStoreRating rating, Activity activity) {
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
