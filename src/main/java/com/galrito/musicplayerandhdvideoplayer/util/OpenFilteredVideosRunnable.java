/*
 * Runnable posted by Util.navigateFilterVideo; when run it calls Util.openFilteredVideoList, which
 * opens the video list with duplicate filtering and finishes the held activity.
 */
package com.galrito.musicplayerandhdvideoplayer.util;

import android.app.Activity;

public final class OpenFilteredVideosRunnable implements Runnable {
    private final Activity activity;

    public OpenFilteredVideosRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Util.openFilteredVideoList(activity);
    }
}
