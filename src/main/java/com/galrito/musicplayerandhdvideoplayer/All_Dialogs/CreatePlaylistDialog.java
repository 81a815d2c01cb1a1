/*
 * Text-input dialog that creates a playlist by name and optionally fills it with songs given at
 * creation. Every create overload ends in a Bundle under SONGS, a null song becoming an empty
 * list. The typed text goes through PlaylistNameCallback to createPlaylistFromInput, which trims
 * it, rejects blank or existing names, creates the playlist and then adds any stored songs.
 */
package com.galrito.musicplayerandhdvideoplayer.All_Dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.model.Song;
import com.galrito.musicplayerandhdvideoplayer.util.PlaylistsUtil;

import java.util.ArrayList;

public class CreatePlaylistDialog extends DialogFragment {

    private static final String SONGS = "songs";

    public static CreatePlaylistDialog create() {
        // The cast selects the single-song overload, which turns null into an empty list.
        return create((Song) null);
    }


    public static CreatePlaylistDialog create(Song song) {
        ArrayList<Song> list = new ArrayList<>();
        if (song != null) {
            list.add(song);
        }
        return create(list);
    }

    public static CreatePlaylistDialog create(ArrayList<Song> songs) {
        CreatePlaylistDialog dialog = new CreatePlaylistDialog();
        Bundle args = new Bundle();
        args.putParcelableArrayList(SONGS, songs);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * getActivity() is checked before and again after createPlaylist, as the fragment can lose its
     * activity in between. Input "  Rock " is trimmed to "Rock" before the existence check; an
     * existing name only shows a toast.
     */
    public void createPlaylistFromInput(MaterialDialog dialog, CharSequence input) {
        if (getActivity() != null) {
            String name = input.toString().trim();
            if (!name.isEmpty()) {
                if (!PlaylistsUtil.doesPlaylistExist(getActivity(), name)) {
                    int playlistId = PlaylistsUtil.createPlaylist(getActivity(), name);
                    if (getActivity() != null) {
                        ArrayList<Song> songs = getArguments().getParcelableArrayList(SONGS);
                        // An empty list counts as no songs, so a playlist made through create()
                        // gets no addToPlaylist call.
                        if (songs != null && songs.isEmpty()) {
                            songs = null;
                        }
                        if (songs != null) {
                            PlaylistsUtil.addToPlaylist(getActivity(), songs, playlistId, true);
                            return;
                        }
                        return;
                    }
                    return;
                }
                Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.playlist_exists, name), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // allowEmptyInput false keeps the positive button disabled for empty text; whitespace-only
        // names still reach the callback and are dropped after trimming.
        return new MaterialDialog.Builder(getActivity()).title(R.string.new_playlist_title).positiveText(R.string.create_action).negativeText(android.R.string.cancel).inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType.TYPE_TEXT_FLAG_CAP_WORDS).input(R.string.playlist_name_empty, 0, false, new PlaylistNameCallback(this)).build();
    }

}
