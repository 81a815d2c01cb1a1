/*
 * Adapts a click on a view into a call to VideoListActivity.cancelDelete, passing the dialog bound
 * at construction along with the clicked view.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

public final class CancelDeleteClickListener implements View.OnClickListener {
    /**
     * Both references are fixed at construction, so each listener serves one dialog.
     */
    private final VideoListActivity activity;
    private final MaterialDialog dialog;

    public CancelDeleteClickListener(VideoListActivity videoListActivity, MaterialDialog materialDialog) {
        this.activity = videoListActivity;
        this.dialog = materialDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.cancelDelete(this.dialog, view);
    }
}
