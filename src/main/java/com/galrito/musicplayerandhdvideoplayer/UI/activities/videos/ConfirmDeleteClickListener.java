/*
 * Binds one video and one dialog to a click. Pressing the view calls
 * VideoListActivity.confirmDelete with that video, that dialog and the clicked view, in that
 * argument order.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

public final class ConfirmDeleteClickListener implements View.OnClickListener {
    private final VideoListActivity activity;
    private final MaterialDialog dialog;
    private final VideoTemplate video;

    /**
     * The constructor takes the video before the dialog, while confirmDelete receives them in the
     * same video-then-dialog order.
     */
    public ConfirmDeleteClickListener(VideoListActivity videoListActivity, VideoTemplate videoTemplate, MaterialDialog materialDialog) {
        this.activity = videoListActivity;
        this.video = videoTemplate;
        this.dialog = materialDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.confirmDelete(this.video, this.dialog, view);
    }
}
