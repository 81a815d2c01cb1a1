/*
 * Routes a MaterialDialog button press to VideoFolderActivity.clearRecentVideo, passing the dialog
 * and the pressed action through unchanged. The callback holds no state beyond the activity
 * reference it was built with.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public final class ClearRecentVideoCallback implements MaterialDialog.SingleButtonCallback {
    private final VideoFolderActivity activity;

    public ClearRecentVideoCallback(VideoFolderActivity videoFolderActivity) {
        this.activity = videoFolderActivity;
    }

    @Override // com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback
    public final void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        this.activity.clearRecentVideo(materialDialog, dialogAction);
    }
}
