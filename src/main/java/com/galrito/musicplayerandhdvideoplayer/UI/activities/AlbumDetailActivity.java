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
import com.galrito.musicplayerandhdvideoplayer.Loader.AlbumLoader;
import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.base.AbsSlidingMusicPanelActivity;
import com.galrito.musicplayerandhdvideoplayer.model.Album;

/**
 * The songs of an album (EXTRA_ALBUM_ID). The header's button opens a menu to play the album or
 * add it to a playlist.
 */
public class AlbumDetailActivity extends AbsSlidingMusicPanelActivity {
    public static final String EXTRA_ALBUM_ID = "extra_album_id";

    private Album album;

    @Override
    protected View createContentView() {
        return wrapSlidingMusicPanel(R.layout.fragment_music_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        album = AlbumLoader.getAlbum(this, getIntent().getIntExtra(EXTRA_ALBUM_ID, -1));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(R.id.header)).setText(album.getTitle());
        View more = findViewById(R.id.header_more);
        more.setVisibility(View.VISIBLE);
        more.setOnClickListener(v -> v.post(new album_detail_run(this, v)));
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new SongAdapter(this, album.songs));
        findViewById(R.id.empty).setVisibility(album.songs.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void showPopupMenu(View view) {
        PopupMenu popupMenu = new PopupMenu(this, view);
        popupMenu.inflate(R.menu.menu_song_list_popup);
        popupMenu.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.action_play_all) {
                MusicPlayerRemote.openQueue(album.songs, 0, true);
                return true;
            } else if (item.getItemId() == R.id.action_add_to_playlist) {
                AddToPlaylist_Dialog.create(album.songs).show(getSupportFragmentManager(), "ADD_PLAYLIST");
                return true;
            }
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
