/*
 * Shows the user's playlists above all songs in one RecyclerView through a ConcatAdapter. Songs
 * are loaded once when the view is made, while playlists are reloaded in onResume into the list
 * given to PlaylistAdapter. The empty view reflects the songs only, and back presses are left to
 * the activity.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.fragments.mainactivity.library;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrito.musicplayerandhdvideoplayer.All_adapters.PlaylistAdapter;
import com.galrito.musicplayerandhdvideoplayer.All_adapters.song.SongAdapter;
import com.galrito.musicplayerandhdvideoplayer.Loader.PlaylistLoader;
import com.galrito.musicplayerandhdvideoplayer.Loader.SongLoader;
import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.MainActivity;
import com.galrito.musicplayerandhdvideoplayer.model.Playlist;
import com.galrito.musicplayerandhdvideoplayer.model.Song;

import java.util.ArrayList;

/**
 * The music library: the user's playlists, a tap opens one; then every song of the device, a tap
 * plays the list from that song.
 */
public class LibraryFragment extends Fragment implements MainActivity.MainActivityFragmentCallbacks {
    /**
     * The one list object handed to PlaylistAdapter; onResume refills it in place rather than
     * replacing it.
     */
    private final ArrayList<Playlist> playlists = new ArrayList<>();
    private PlaylistAdapter playlistAdapter;

    public static LibraryFragment newInstance() {
        return new LibraryFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_music_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ArrayList<Song> songs = SongLoader.getAllSongs(requireContext());
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // playlistAdapter is kept in a field because onResume, which runs after this method,
        // notifies it.
        playlistAdapter = new PlaylistAdapter((AppCompatActivity) requireActivity(), playlists);
        // ConcatAdapter shows every playlist row first, then the song rows, in one scrolling list.
        recyclerView.setAdapter(new ConcatAdapter(playlistAdapter, new SongAdapter((AppCompatActivity) requireActivity(), songs)));
        view.findViewById(R.id.header).setVisibility(View.GONE);
        // Only the songs decide the empty view, so a device with playlists but no songs still
        // shows it.
        view.findViewById(R.id.empty).setVisibility(songs.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Reads the playlists each time the library shows, so one made or deleted meanwhile is current.
     */
    @Override
    public void onResume() {
        super.onResume();
        playlists.clear();
        playlists.addAll(PlaylistLoader.getAllPlaylists(requireContext()));
        playlistAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean handleBackPress() {
        // false leaves the back press to MainActivity, since this screen has no inner level to go
        // back through.
        return false;
    }
}
