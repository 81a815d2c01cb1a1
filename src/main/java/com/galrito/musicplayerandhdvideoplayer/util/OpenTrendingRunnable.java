package com.galrito.musicplayerandhdvideoplayer.util;

import android.app.Activity;

/**
 * Posted by navigateToTrendingVideos. It opens YouTube search and finishes the caller.
 */
public final class OpenTrendingRunnable implements Runnable {
    private final Activity activity;

    public OpenTrendingRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Util.openYoutubeSearch(activity);
    }
}
