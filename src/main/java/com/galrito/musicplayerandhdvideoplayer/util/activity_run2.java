package com.galrito.musicplayerandhdvideoplayer.util;

import android.app.Activity;

/**
 * Posted by navigateToTrending1. It opens YouTube search and finishes the caller.
 */
public final class activity_run2 implements Runnable {
    private final Activity activity;

    public activity_run2(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Util.youtubevideo(activity);
    }
}
