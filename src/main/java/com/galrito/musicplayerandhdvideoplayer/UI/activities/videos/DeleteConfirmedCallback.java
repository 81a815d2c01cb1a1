/*
 * Forwards a MaterialDialog button press to VideoListActivity.onDeleteConfirmed with the dialog
 * and action unchanged. Unlike ConfirmDeleteClickListener, it captures only the activity, with no
 * video or dialog of its own.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public final class DeleteConfirmedCallback implements MaterialDialog.SingleButtonCallback {
    private final VideoListActivity activity;

    public DeleteConfirmedCallback(VideoListActivity videoListActivity) {
        this.activity = videoListActivity;
    }

    @Override // com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback
    public final void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        this.activity.onDeleteConfirmed(materialDialog, dialogAction);
    }
}
