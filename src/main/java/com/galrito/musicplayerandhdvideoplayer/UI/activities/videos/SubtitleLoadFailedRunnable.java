/*
 * Carries a Throwable captured at construction into a later call to
 * VideoPlayActivity.onSubtitleLoadFailed. An error raised elsewhere can then be reported when the
 * Runnable runs.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

public final class SubtitleLoadFailedRunnable implements Runnable {
    private final VideoPlayActivity activity;
    private final Throwable error;

    public SubtitleLoadFailedRunnable(VideoPlayActivity videoPlayActivity, Throwable th) {
        this.activity = videoPlayActivity;
        this.error = th;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.onSubtitleLoadFailed(this.error);
    }
}
