package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Shared, stateless dialog callback. Every button press goes to VideoListActivity.dismissDialog
 * with the dialog and the pressed action.
 */
public final class VideoListDismissCallback implements MaterialDialog.SingleButtonCallback {
    public static final VideoListDismissCallback INSTANCE = new VideoListDismissCallback();

    private VideoListDismissCallback() {
    }

    @Override // com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback
    public final void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        VideoListActivity.dismissDialog(materialDialog, dialogAction);
    }
}
