package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Holds no state, so one shared INSTANCE serves every dialog, and the private constructor keeps it
 * the only one.
 */
public final class single_onclick_callback implements MaterialDialog.SingleButtonCallback {
    public static final single_onclick_callback INSTANCE = new single_onclick_callback();

    private single_onclick_callback() {
    }

    @Override // com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback
    public final void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        // Dismisses no matter which button action was pressed.
        materialDialog.dismiss();
    }
}
