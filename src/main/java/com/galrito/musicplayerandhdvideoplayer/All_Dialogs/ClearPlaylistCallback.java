/*
 * Turns a MaterialDialog button press into a call to ClearSmartPlaylistDialog.clearPlaylist,
 * carrying the smart playlist captured when the dialog was built, so that exact playlist is the
 * one cleared.
 */
package com.galrito.musicplayerandhdvideoplayer.All_Dialogs;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galrito.musicplayerandhdvideoplayer.model.smartplaylist.AbsSmartPlaylist;

public final class ClearPlaylistCallback implements MaterialDialog.SingleButtonCallback {
    private final ClearSmartPlaylistDialog dialog;
    private final AbsSmartPlaylist playlist;

    public ClearPlaylistCallback(ClearSmartPlaylistDialog dialog, AbsSmartPlaylist playlist) {
        this.dialog = dialog;
        this.playlist = playlist;
    }

    @Override
    public final void onClick(MaterialDialog materialDialog, DialogAction which) {
        this.dialog.clearPlaylist(this.playlist, materialDialog, which);
    }
}
