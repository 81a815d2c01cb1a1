/*
 * Subclasses supply the songs, the header title and the header button's runnable. onCreate loads
 * the songs once and gives that same list to the adapter, and showPopupMenu later plays or adds
 * that list. The empty view shows only when the loaded list has no songs.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrito.musicplayerandhdvideoplayer.All_Dialogs.AddToPlaylist_Dialog;
import com.galrito.musicplayerandhdvideoplayer.All_adapters.song.SongAdapter;
import com.galrito.musicplayerandhdvideoplayer.Helpes.MusicPlayerRemote;
import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.base.AbsSlidingMusicPanelActivity;
import com.galrito.musicplayerandhdvideoplayer.model.Song;

import java.util.ArrayList;

/**
 * A screen of songs under a title (an album's, an artist's). The header's button opens a menu to
 * play them or add them to a playlist.
 */
public abstract class SongListDetailActivity extends AbsSlidingMusicPanelActivity {

    /**
     * Set once in onCreate and shared by the adapter and the popup menu. loadSongs must not return
     * null, because isEmpty and the menu actions use it directly.
     */
    private ArrayList<Song> songs;

    /**
     * Loads the screen's songs from its intent; called once, in onCreate.
     */
    protected abstract ArrayList<Song> loadSongs();

    /**
     * The text placed in the R.id.header view.
     */
    protected abstract String getHeaderTitle();

    /**
     * What the header's button posts: the screen's own runnable that opens showPopupMenu.
     */
    protected abstract Runnable headerMoreClick(View view);

    @Override
    protected View createContentView() {
        return wrapSlidingMusicPanel(R.layout.fragment_music_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, which has already set the content view, so the header
        // and list views found below exist.
        songs = loadSongs();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(R.id.header)).setText(getHeaderTitle());
        View more = findViewById(R.id.header_more);
        more.setVisibility(View.VISIBLE);
        // Posting the runnable delays it until the click handling has finished, rather than
        // running it inside the click.
        more.setOnClickListener(v -> v.post(headerMoreClick(v)));
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new SongAdapter(this, songs));
        findViewById(R.id.empty).setVisibility(songs.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void showPopupMenu(View view) {
        PopupMenu popupMenu = new PopupMenu(this, view);
        popupMenu.inflate(R.menu.menu_song_list_popup);
        popupMenu.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.action_play_all) {
                // Queues the whole list, starting from its first song (index 0).
                MusicPlayerRemote.openQueue(songs, 0, true);
                return true;
            } else if (item.getItemId() == R.id.action_add_to_playlist) {
                AddToPlaylist_Dialog.create(songs).show(getSupportFragmentManager(), "ADD_PLAYLIST");
                return true;
            }
            // Any other item is reported as not handled.
            return false;
        });
        popupMenu.show();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
