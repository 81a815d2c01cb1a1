/*
 * Turns a MaterialDialog button press into a call to VideoPlayActivity.onExitConfirmed, passing
 * the dialog and pressed action through untouched. The callback keeps only the activity reference
 * it was built with.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public final class ExitConfirmedCallback implements MaterialDialog.SingleButtonCallback {
    private final VideoPlayActivity activity;

    public ExitConfirmedCallback(VideoPlayActivity videoPlayActivity) {
        this.activity = videoPlayActivity;
    }

    @Override // com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback
    public final void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        this.activity.onExitConfirmed(materialDialog, dialogAction);
    }
}
