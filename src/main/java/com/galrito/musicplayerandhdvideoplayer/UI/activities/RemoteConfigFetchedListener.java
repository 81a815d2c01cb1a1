/*
 * Hands the finished task to SplashActivity.onRemoteConfigFetched; onComplete fires for success
 * and failure alike, so the activity must check the task's outcome itself.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class RemoteConfigFetchedListener implements OnCompleteListener {
    private final SplashActivity activity;

    public RemoteConfigFetchedListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onComplete(Task task) {
        this.activity.onRemoteConfigFetched(task);
    }
}
