/*
 * Shares three fields among its methods: playlist, adapter and empty, all set in onCreate.
 * loadSongs is the one place that refills the list and switches the empty view. It runs once at
 * start and again whenever a dialog fragment detaches, which is how clearing or deleting shows up.
 * moveSong changes the stored order first and updates the adapter only if that succeeds.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrito.musicplayerandhdvideoplayer.All_Dialogs.ClearSmartPlaylistDialog;
import com.galrito.musicplayerandhdvideoplayer.All_Dialogs.DeletePlaylistDialog;
import com.galrito.musicplayerandhdvideoplayer.All_adapters.song.OrderablePlaylistSongAdapter;
import com.galrito.musicplayerandhdvideoplayer.All_adapters.song.SongAdapter;
import com.galrito.musicplayerandhdvideoplayer.Loader.PlaylistLoader;
import com.galrito.musicplayerandhdvideoplayer.Loader.PlaylistSongLoader;
import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.base.AbsSlidingMusicPanelActivity;
import com.galrito.musicplayerandhdvideoplayer.model.Playlist;
import com.galrito.musicplayerandhdvideoplayer.model.Song;
import com.galrito.musicplayerandhdvideoplayer.model.smartplaylist.AbsSmartPlaylist;
import com.galrito.musicplayerandhdvideoplayer.util.PlaylistsUtil;

import java.util.ArrayList;

/**
 * The songs of a playlist (EXTRA_PLAYLIST): a user playlist, whose songs a long press drags to a
 * new place, or a smart one (last added, history). A tap plays the playlist from that song. The
 * menu clears a smart playlist or deletes a user playlist; the list follows once a dialog closes.
 */
public class PlaylistDetailActivity extends AbsSlidingMusicPanelActivity {
    public static final String EXTRA_PLAYLIST = "extra_playlist";

    private Playlist playlist;
    private SongAdapter adapter;
    private View empty;

    @Override
    protected View createContentView() {
        return wrapSlidingMusicPanel(R.layout.fragment_music_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra is null when the intent lacks it; the screen then finishes, and return skips
        // the rest of setup.
        playlist = getIntent().getParcelableExtra(EXTRA_PLAYLIST);
        if (playlist == null) {
            finish();
            return;
        }
        getSupportActionBar().setTitle(playlist.name);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The shared list layout has a header that this screen hides.
        findViewById(R.id.header).setVisibility(View.GONE);
        empty = findViewById(R.id.empty);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Smart playlists get a plain adapter. User playlists get the orderable one, which is
        // attached to the RecyclerView so rows can be dragged.
        if (playlist instanceof AbsSmartPlaylist) {
            // Both adapters start empty; loadSongs fills them.
            adapter = new SongAdapter(this, new ArrayList<>());
        } else {
            OrderablePlaylistSongAdapter orderableAdapter = new OrderablePlaylistSongAdapter(this, new ArrayList<>(), new PlaylistSongMoveListener(this));
            orderableAdapter.attachToRecyclerView(recyclerView);
            adapter = orderableAdapter;
        }
        recyclerView.setAdapter(adapter);

        // With false, only dialogs of this activity's own fragment manager count. Child fragments
        // are not watched. Any dialog that detaches triggers a reload, not only the clear and
        // delete dialogs.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDetached(@NonNull FragmentManager fm, @NonNull Fragment f) {
                if (f instanceof DialogFragment) loadSongs();
            }
        }, false);
        // This call comes after adapter and empty are set, because loadSongs uses both.
        loadSongs();
    }

    /**
     * Shows the playlist's songs; a user playlist that no longer exists closes the screen.
     */
    private void loadSongs() {
        ArrayList<Song> songs;
        if (playlist instanceof AbsSmartPlaylist) {
            songs = ((AbsSmartPlaylist) playlist).getSongs(this);
        } else if (PlaylistLoader.getPlaylist(this, playlist.id).id == -1) {
            finish();
            return;
        } else {
            songs = PlaylistSongLoader.getPlaylistSongList(this, playlist.id);
        }
        // The list is swapped before the empty view is switched.
        adapter.swapDataSet(songs);
        empty.setVisibility(songs.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Moves the song at from to to, in the playlist and in the list.
     */
    public void moveSong(int from, int to) {
        // The shown list changes only when the store move succeeds. For [A,B,C,D], moving from 0
        // to 2 removes A to give [B,C,D], then inserting at 2 gives [B,C,A,D].
        if (PlaylistsUtil.moveItem(this, playlist.id, from, to)) {
            ArrayList<Song> songs = adapter.getDataSet();
            songs.add(to, songs.remove(from));
            // Notifying the move lets the row animate, where redrawing every row would not.
            adapter.notifyItemMoved(from, to);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_playlist_detail, menu);
        // Only one of clear or delete is visible, depending on the playlist kind.
        boolean smart = playlist instanceof AbsSmartPlaylist;
        menu.findItem(R.id.action_clear_playlist).setVisible(smart);
        menu.findItem(R.id.action_delete_playlist).setVisible(!smart);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.action_clear_playlist) {
            // The cast matches onCreateOptionsMenu, which shows this item only for smart
            // playlists.
            ClearSmartPlaylistDialog.create((AbsSmartPlaylist) playlist).show(getSupportFragmentManager(), "CLEAR_PLAYLIST");
            return true;
        } else if (id == R.id.action_delete_playlist) {
            DeletePlaylistDialog.create(playlist).show(getSupportFragmentManager(), "DELETE_PLAYLIST");
            return true;
        }
        // Other items go to the superclass.
        return super.onOptionsItemSelected(item);
    }
}
