package com.galrito.musicplayerandhdvideoplayer.util;

import android.app.Activity;

/**
 * Posted by navigateToImages. It opens Images_snapactivity and keeps the caller open.
 */
public final class OpenImagesRunnable implements Runnable {
    private final Activity activity;

    public OpenImagesRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Util.openImagesSnapActivity(activity);
    }
}
