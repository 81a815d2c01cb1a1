/*
 * Runnable posted by Util.navigateToAllVideos; when run it calls Util.openAllVideoList, which
 * opens the full video list and finishes the held activity.
 */
package com.galrito.musicplayerandhdvideoplayer.util;

import android.app.Activity;

public final class OpenAllVideosRunnable implements Runnable {
    private final Activity activity;

    public OpenAllVideosRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Util.openAllVideoList(activity);
    }
}
