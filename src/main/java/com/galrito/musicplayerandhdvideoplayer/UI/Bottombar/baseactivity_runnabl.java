package com.galrito.musicplayerandhdvideoplayer.UI.Bottombar;

/**
 * Posted, delayed, from the settings drawer item.
 */
public final  class baseactivity_runnabl implements Runnable {
    public  baseactivity_runnabl(BaseActivity paramBaseActivity) {
        this.activity= paramBaseActivity;
    }

    public final void run() {
        this.activity.openSettings();
    }

    private final BaseActivity activity;
}
