/*
 * Confirmation dialog for deleting one or more playlists. Both create overloads store the list
 * under "playlists". onCreateDialog picks a singular or plural title and message from its size,
 * and the positive button goes through DeletePlaylistsCallback to deletePlaylists, which hands the
 * whole list to PlaylistsUtil.
 */
package com.galrito.musicplayerandhdvideoplayer.All_Dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;

import androidx.fragment.app.DialogFragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.model.Playlist;
import com.galrito.musicplayerandhdvideoplayer.util.PlaylistsUtil;

import java.util.ArrayList;

public class DeletePlaylistDialog extends DialogFragment {
    public static DeletePlaylistDialog create(Playlist playlist) {
        ArrayList<Playlist> list = new ArrayList<>();
        list.add(playlist);
        return create(list);
    }

    /**
     * Skipped when the fragment has no activity, since deletion needs it as a Context.
     */
    public void deletePlaylists(ArrayList<Playlist> playlists, MaterialDialog dialog, DialogAction which) {
        if (getActivity() != null) {
            PlaylistsUtil.deletePlaylists(getActivity(), playlists);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int title;
        Spanned message;
        final ArrayList<Playlist> playlists = getArguments().getParcelableArrayList("playlists");
        // Two or more playlists show a count, for example 3 fills delete_x_playlists with 3;
        // otherwise the single playlist's name is shown. The list must hold at least one playlist,
        // because the else branch reads get(0).
        if (playlists.size() > 1) {
            title = R.string.delete_playlists_title;
            message = Html.fromHtml(getString(R.string.delete_x_playlists, playlists.size()));
        } else {
            title = R.string.delete_playlist_title;
            message = Html.fromHtml(getString(R.string.delete_playlist_x, playlists.get(0).name));
        }
        return new MaterialDialog.Builder(getActivity()).title(title).content(message).positiveText(R.string.delete_action).negativeText(android.R.string.cancel).onPositive(new DeletePlaylistsCallback(this, playlists)).build();
    }

    public static DeletePlaylistDialog create(ArrayList<Playlist> playlists) {
        DeletePlaylistDialog dialog = new DeletePlaylistDialog();
        Bundle args = new Bundle();
        args.putParcelableArrayList("playlists", playlists);
        dialog.setArguments(args);
        return dialog;
    }
}
