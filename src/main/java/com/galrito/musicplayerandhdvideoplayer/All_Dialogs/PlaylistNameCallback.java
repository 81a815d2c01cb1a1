/*
 * Passes the text typed in the new-playlist dialog, with the MaterialDialog, to
 * CreatePlaylistDialog.createPlaylistFromInput on the fragment held since construction.
 */
package com.galrito.musicplayerandhdvideoplayer.All_Dialogs;

import com.afollestad.materialdialogs.MaterialDialog;

public final class PlaylistNameCallback implements MaterialDialog.InputCallback {
    private final CreatePlaylistDialog dialog;

    public PlaylistNameCallback(CreatePlaylistDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onInput(MaterialDialog materialDialog, CharSequence input) {
        this.dialog.createPlaylistFromInput(materialDialog, input);
    }
}
