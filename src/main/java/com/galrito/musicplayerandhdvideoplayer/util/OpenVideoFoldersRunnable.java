/*
 * Runnable posted by Util.navigateToVideoFolder; when run it calls Util.openVideoFolderActivity,
 * which opens the folder screen and finishes the held activity.
 */
package com.galrito.musicplayerandhdvideoplayer.util;

import android.app.Activity;

public final class OpenVideoFoldersRunnable implements Runnable {
    private final Activity activity;

    public OpenVideoFoldersRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Util.openVideoFolderActivity(activity);
    }
}
