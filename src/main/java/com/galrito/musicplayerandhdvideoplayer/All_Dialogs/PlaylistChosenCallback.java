/*
 * Forwards a list-item tap from MaterialDialog to AddToPlaylist_Dialog.onPlaylistChosen, adding
 * the playlist list captured when the dialog was built so the tapped index can be mapped back to a
 * playlist.
 */
package com.galrito.musicplayerandhdvideoplayer.All_Dialogs;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galrito.musicplayerandhdvideoplayer.model.Playlist;

import java.util.List;

public final class PlaylistChosenCallback implements MaterialDialog.ListCallback {
    private final AddToPlaylist_Dialog dialog;
    private final List<Playlist> playlists;

    public PlaylistChosenCallback(AddToPlaylist_Dialog dialog, List<Playlist> playlists) {
        this.dialog = dialog;
        this.playlists = playlists;
    }

    @Override
    public final void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        this.dialog.onPlaylistChosen(this.playlists, dialog, itemView, which, text);
    }
}
