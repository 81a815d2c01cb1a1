package com.galrito.musicplayerandhdvideoplayer.UI.activities;

/**
 * Runnable that routes from the splash screen to the last saved screen when run.
 */
public final class splashactivity_runnable implements Runnable {
    private final SplashActivity activity;

    public splashactivity_runnable(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void run() {
        this.activity.navigateToLastScreen();
    }
}
