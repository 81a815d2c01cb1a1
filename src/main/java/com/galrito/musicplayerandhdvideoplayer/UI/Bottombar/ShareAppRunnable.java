/*
 * Runnable that calls shareApp on the given activity; onDrawerItemSelected posts one to run 200 ms
 * later.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.Bottombar;

public final class ShareAppRunnable implements Runnable {
    public ShareAppRunnable(BaseActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        this.activity.shareApp();
    }

    private final BaseActivity activity;
}
