/*
 * Shows a list dialog that puts one or more songs into an existing playlist or starts a new one
 * with them. create stores the songs in the fragment arguments under "songs". onCreateDialog loads
 * every playlist and builds the item list, with a new-playlist entry first. PlaylistChosenCallback
 * routes a tap back to onPlaylistChosen, which either opens CreatePlaylistDialog with the same
 * songs or adds them to the chosen playlist.
 */
package com.galrito.musicplayerandhdvideoplayer.All_Dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galrito.musicplayerandhdvideoplayer.Loader.PlaylistLoader;
import com.galrito.musicplayerandhdvideoplayer.Main_application;
import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.model.Playlist;
import com.galrito.musicplayerandhdvideoplayer.model.Song;
import com.galrito.musicplayerandhdvideoplayer.util.PlaylistsUtil;

import java.util.ArrayList;
import java.util.List;

public class AddToPlaylist_Dialog extends DialogFragment {


    /**
     * Wraps the single song in a one-element list so both entry points share the same argument key
     * and handling.
     */
    public static AddToPlaylist_Dialog create(Song song) {
        ArrayList<Song> list = new ArrayList<>();
        list.add(song);
        return create(list);
    }


    public static AddToPlaylist_Dialog create(ArrayList<Song> songs) {
        AddToPlaylist_Dialog dialog = new AddToPlaylist_Dialog();
        Bundle args = new Bundle();
        args.putParcelableArrayList("songs", songs);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final List<Playlist> playlists = PlaylistLoader.getAllPlaylists(getActivity());

        int playlistSize = playlists.size();
        // Array is one longer than the playlist list: index 0 holds the new-playlist label and
        // playlist i-1 sits at index i, so 3 playlists give 4 items.
        CharSequence[] playlistNames = new CharSequence[playlistSize + 1];
        playlistNames[0] = getActivity().getResources().getString(R.string.action_new_playlist);
        for (int i = 1; i < playlistNames.length; i++) {
            playlistNames[i] = playlists.get(i - 1).name;
        }
        return new MaterialDialog.Builder(getActivity())
                .title(R.string.add_playlist_title)
                .items(playlistNames)
                .itemsCallback(new PlaylistChosenCallback(this, playlists))
                .build();
    }

    /**
     * which uses the item layout built in onCreateDialog; nothing happens if the arguments hold no
     * song list.
     */
    public void onPlaylistChosen(List<Playlist> playlists, MaterialDialog dialog, View itemView, int which, CharSequence text) {
        ArrayList<Song> songs = getArguments().getParcelableArrayList("songs");
        if (songs != null) {
            // the first item is "Create new playlist"
            if (which == 0) {
                dialog.dismiss();
                Main_application.getInstance().factory().getFirebaseAnalytics().sendEvent("Player Screen", "New Playlist Click");
                CreatePlaylistDialog.create(songs).show(getActivity().getSupportFragmentManager(), "ADD_TO_PLAYLIST");
            } else {
                dialog.dismiss();
                // Shifts the index back by one, so tapping item 2 adds the songs to
                // playlists.get(1).
                PlaylistsUtil.addToPlaylist(getActivity(), songs, playlists.get(which - 1).id, true);
            }
        }
    }
}
