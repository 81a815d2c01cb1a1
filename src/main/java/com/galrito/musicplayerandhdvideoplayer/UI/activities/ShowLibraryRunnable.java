/*
 * Runs MainActivity.showLibraryChooser when executed, so opening the library chooser can be posted
 * and run later.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities;

public final class ShowLibraryRunnable implements Runnable {
    private final MainActivity activity;

    public ShowLibraryRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        this.activity.showLibraryChooser();
    }
}
