package com.galrito.musicplayerandhdvideoplayer.UI.activities;

/**
 * Runnable that shows the library chooser on the given MainActivity when run.
 */
public final class main_runnable_ implements Runnable {
    private final MainActivity activity;

    public main_runnable_(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        this.activity.showLibraryChooser();
    }
}
