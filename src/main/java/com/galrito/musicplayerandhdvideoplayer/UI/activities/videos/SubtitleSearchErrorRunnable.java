/*
 * Holds an Exception together with a SubtitleLoginAync task, and when run hands the exception to
 * that task's showLoadError. The error is then reported from wherever the Runnable is executed.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

public final class SubtitleSearchErrorRunnable implements Runnable {
    private final Exception error;
    private final SubtitleOnlineFragment.SubtitleLoginAync loginTask;

    public SubtitleSearchErrorRunnable(SubtitleOnlineFragment.SubtitleLoginAync subtitleLoginAync, Exception exc) {
        this.loginTask = subtitleLoginAync;
        this.error = exc;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.loginTask.showLoadError(this.error);
    }
}
