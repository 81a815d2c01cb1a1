package com.galrito.musicplayerandhdvideoplayer.All_Dialogs;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galrito.musicplayerandhdvideoplayer.model.Playlist;

import java.util.ArrayList;

/**
 * Registered through onPositive, so it runs on the confirm button only. Both the dialog and the
 * playlists are fixed at construction.
 */
public final class DeletePlaylistsCallback implements MaterialDialog.SingleButtonCallback {
    private final DeletePlaylistDialog dialog;
    private final ArrayList<Playlist> playlists;

    public DeletePlaylistsCallback(DeletePlaylistDialog dialog, ArrayList<Playlist> playlists) {
        this.dialog = dialog;
        this.playlists = playlists;
    }

    @Override
    public final void onClick(MaterialDialog materialDialog, DialogAction which) {
        this.dialog.deletePlaylists(this.playlists, materialDialog, which);
    }
}
