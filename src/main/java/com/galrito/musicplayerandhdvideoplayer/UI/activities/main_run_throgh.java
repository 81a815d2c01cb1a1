package com.galrito.musicplayerandhdvideoplayer.UI.activities;

/**
 * Runnable that shows the folders chooser on the given MainActivity when run.
 */
public final class main_run_throgh implements Runnable {
    private final MainActivity activity;

    public main_run_throgh(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        this.activity.showFoldersChooser();
    }
}
