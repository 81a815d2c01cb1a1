/*
 * Packages a call to VideoFolderActivity.refreshVideoFolders as a Runnable so that code accepting
 * one can schedule it. It captures only the activity.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

public final class RefreshVideoFoldersRunnable implements Runnable {
    private final VideoFolderActivity activity;

    public RefreshVideoFoldersRunnable(VideoFolderActivity videoFolderActivity) {
        this.activity = videoFolderActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.refreshVideoFolders();
    }
}
