package com.galrito.musicplayerandhdvideoplayer.Rating;

import android.app.Activity;
import android.view.View;

/**
 * Listener for the dialog's message text; passes the click and its activity to onRatingYes.
 */
public final class RateUsMessageClickListener implements View.OnClickListener {
    public RateUsMessageClickListener(AppPlayStoreRating rating, Activity activity) {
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
