/*
 * Wraps SplashActivity.navigateToLastScreen in a Runnable so the choice of start screen can run
 * later, for example from a handler.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities;

public final class NavigateToLastScreenRunnable implements Runnable {
    private final SplashActivity activity;

    public NavigateToLastScreenRunnable(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void run() {
        this.activity.navigateToLastScreen();
    }
}
