/*
 * Wraps VideoFolderActivity.openAppIntro in a Runnable so that code accepting one can defer or
 * schedule the call.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

public final class OpenAppIntroRunnable implements Runnable {
    private final VideoFolderActivity activity;

    public OpenAppIntroRunnable(VideoFolderActivity videoFolderActivity) {
        this.activity = videoFolderActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.openAppIntro();
    }
}
