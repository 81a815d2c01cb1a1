/*
 * Wraps VideoPlayActivity.onSubtitleLoaded in a Runnable. It carries no result data, only the
 * activity to notify when run.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

public final class SubtitleLoadedRunnable implements Runnable {
    private final VideoPlayActivity activity;

    public SubtitleLoadedRunnable(VideoPlayActivity videoPlayActivity) {
        this.activity = videoPlayActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.onSubtitleLoaded();
    }
}
