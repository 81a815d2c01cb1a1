package com.galrito.musicplayerandhdvideoplayer.util;

import android.app.Activity;

/**
 * Posted by navigateToTrending1. It opens YouTube search and finishes the caller.
 */
public final class OpenTrendingRunnable implements Runnable {
    private final Activity activity;

    public OpenTrendingRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Util.youtubevideo(activity);
    }
}
