/*
 * Runs MainActivity.showFoldersChooser when executed, so opening the folders chooser can be posted
 * and run later.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities;

public final class ShowFoldersRunnable implements Runnable {
    private final MainActivity activity;

    public ShowFoldersRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        this.activity.showFoldersChooser();
    }
}
