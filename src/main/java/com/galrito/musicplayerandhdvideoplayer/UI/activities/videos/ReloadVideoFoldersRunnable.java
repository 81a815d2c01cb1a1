/*
 * Packages a call to VideoFolderActivity.reloadVideoFolders as a Runnable. It differs from
 * RefreshVideoFoldersRunnable only in which activity method it invokes.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

public final class ReloadVideoFoldersRunnable implements Runnable {
    private final VideoFolderActivity activity;

    public ReloadVideoFoldersRunnable(VideoFolderActivity videoFolderActivity) {
        this.activity = videoFolderActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.reloadVideoFolders();
    }
}
