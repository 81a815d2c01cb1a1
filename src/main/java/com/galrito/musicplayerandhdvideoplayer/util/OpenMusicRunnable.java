/*
 * Runnable posted by Util.navigateToMusic; when run it calls Util.openMainActivity, which opens
 * MainActivity and finishes the held activity.
 */
package com.galrito.musicplayerandhdvideoplayer.util;

import android.app.Activity;

public final class OpenMusicRunnable implements Runnable {
    private final Activity activity;

    public OpenMusicRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Util.openMainActivity(activity);
    }
}
