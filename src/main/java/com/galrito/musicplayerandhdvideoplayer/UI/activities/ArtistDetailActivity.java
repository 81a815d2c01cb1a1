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
import com.galrito.musicplayerandhdvideoplayer.Loader.ArtistLoader;
import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.base.AbsSlidingMusicPanelActivity;
import com.galrito.musicplayerandhdvideoplayer.model.Artist;

/**
 * The songs of an artist (EXTRA_ARTIST_ID). The header's button opens a menu to play them or add
 * them to a playlist.
 */
public class ArtistDetailActivity extends AbsSlidingMusicPanelActivity {
    public static final String EXTRA_ARTIST_ID = "extra_artist_id";

    private Artist artist;

    @Override
    protected View createContentView() {
        return wrapSlidingMusicPanel(R.layout.fragment_music_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        artist = ArtistLoader.getArtist(this, getIntent().getIntExtra(EXTRA_ARTIST_ID, -1));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(R.id.header)).setText(artist.getName());
        View more = findViewById(R.id.header_more);
        more.setVisibility(View.VISIBLE);
        more.setOnClickListener(v -> v.post(new artist_detail_run(this, v)));
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new SongAdapter(this, artist.getSongs()));
        findViewById(R.id.empty).setVisibility(artist.getSongs().isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void showPopupMenu(View view) {
        PopupMenu popupMenu = new PopupMenu(this, view);
        popupMenu.inflate(R.menu.menu_song_list_popup);
        popupMenu.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.action_play_all) {
                MusicPlayerRemote.openQueue(artist.getSongs(), 0, true);
                return true;
            } else if (item.getItemId() == R.id.action_add_to_playlist) {
                AddToPlaylist_Dialog.create(artist.getSongs()).show(getSupportFragmentManager(), "ADD_PLAYLIST");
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
