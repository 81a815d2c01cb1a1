package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

/**
 * Captures the Throwable at construction so onSubtitleLoadFailed receives it later, when this
 * runs.
 */
public final class videoplayer_run implements Runnable {
    private final VideoPlayActivity activity;
    private final Throwable error;

    public videoplayer_run(VideoPlayActivity videoPlayActivity, Throwable th) {
        this.activity = videoPlayActivity;
        this.error = th;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.onSubtitleLoadFailed(this.error);
    }
}
