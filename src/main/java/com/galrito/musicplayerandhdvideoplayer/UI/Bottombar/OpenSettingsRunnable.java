/*
 * Calls openSettings on the activity it holds when run. It keeps that activity reference until the
 * posted run happens.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.Bottombar;

/**
 * Posted, delayed, from the settings drawer item.
 */
public final class OpenSettingsRunnable implements Runnable {
    public OpenSettingsRunnable(BaseActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        this.activity.openSettings();
    }

    private final BaseActivity activity;
}
