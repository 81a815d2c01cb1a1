/*
 * Confirmation dialog for emptying a smart playlist. create packs the playlist into the arguments
 * under "playlist"; onCreateDialog reads it back to show its name in the message and wires the
 * positive button through ClearPlaylistCallback to clearPlaylist.
 */
package com.galrito.musicplayerandhdvideoplayer.All_Dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;

import androidx.fragment.app.DialogFragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.model.smartplaylist.AbsSmartPlaylist;

public class ClearSmartPlaylistDialog extends DialogFragment {

    /**
     * Runs on the positive button; does nothing once the fragment has no activity, because clear
     * needs it as a Context.
     */
    public void clearPlaylist(AbsSmartPlaylist playlist, MaterialDialog dialog, DialogAction which) {
        if (getActivity() != null)
            playlist.clear(getActivity());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Requires the arguments set by create, since the message reads playlist.name.
        final AbsSmartPlaylist playlist = getArguments().getParcelable("playlist");
        return new MaterialDialog.Builder(getActivity())
                .title(R.string.clear_playlist_title)
                .content(Html.fromHtml(getString(R.string.clear_playlist_x, playlist.name)))
                .positiveText(R.string.clear_action)
                .negativeText(android.R.string.cancel)
                .onPositive(new ClearPlaylistCallback(this, playlist))
                .build();
    }

    public static ClearSmartPlaylistDialog create(AbsSmartPlaylist playlist) {
        ClearSmartPlaylistDialog dialog = new ClearSmartPlaylistDialog();
        Bundle args = new Bundle();
        args.putParcelable("playlist", playlist);
        dialog.setArguments(args);
        return dialog;
    }
}
