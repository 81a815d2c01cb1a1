/*
 * Wraps VideoListActivity.scrollToFileOffset in a Runnable so that whatever code schedules it can
 * run the scroll later. It holds only the activity.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

public final class ScrollToFileOffsetRunnable implements Runnable {
    private final VideoListActivity activity;

    public ScrollToFileOffsetRunnable(VideoListActivity videoListActivity) {
        this.activity = videoListActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.scrollToFileOffset();
    }
}
