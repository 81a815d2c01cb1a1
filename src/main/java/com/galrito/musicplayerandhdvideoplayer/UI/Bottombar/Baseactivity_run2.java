package com.galrito.musicplayerandhdvideoplayer.UI.Bottombar;

/**
 * Posted, delayed, from the share drawer item.
 */
public final  class Baseactivity_run2 implements Runnable {
    public  Baseactivity_run2(BaseActivity paramBaseActivity) {
        this.activity= paramBaseActivity;
    }

    public final void run() {
        this.activity.shareApp();
    }

    private final BaseActivity activity;
}
