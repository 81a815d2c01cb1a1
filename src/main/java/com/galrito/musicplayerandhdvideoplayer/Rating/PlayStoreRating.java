/*
 * Operations for counting launches and actions, recording the user's rating choice and showing the
 * rate-us dialog.
 */
package com.galrito.musicplayerandhdvideoplayer.Rating;

import android.app.Activity;

public interface PlayStoreRating {
    void showRatingDialog(Activity activity);

    void incrementAppLaunch();

    void incrementOnAppAction();

    void onRateClick();

    void onRateLater();

    void onRateNever();

    void showRating(final Activity mActivity);

}
