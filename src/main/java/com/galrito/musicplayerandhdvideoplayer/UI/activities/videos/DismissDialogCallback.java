/*
 * Supplies a shared button callback that dismisses whichever dialog invoked it, whatever action
 * was pressed.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public final class DismissDialogCallback implements MaterialDialog.SingleButtonCallback {
    /**
     * It holds no state, so this one shared instance, the only one the private constructor allows,
     * can serve any number of dialogs.
     */
    public static final DismissDialogCallback INSTANCE = new DismissDialogCallback();

    private DismissDialogCallback() {
    }

    @Override // com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback
    public final void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        materialDialog.dismiss();
    }
}
