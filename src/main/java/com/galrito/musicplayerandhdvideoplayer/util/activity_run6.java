package com.galrito.musicplayerandhdvideoplayer.util;

import android.app.Activity;

/**
 * Posted by navigateToVideoFolder. It opens video folders and finishes the caller.
 */
public final class activity_run6 implements Runnable {
    private final Activity activity;

    public activity_run6(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Util.openVideoFolderActivity(activity);
    }
}
