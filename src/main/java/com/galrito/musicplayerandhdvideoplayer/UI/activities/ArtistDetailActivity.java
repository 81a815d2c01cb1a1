/*
 * Fills the shared detail screen with one artist. loadSongs fetches the artist by its intent id
 * and keeps it, getHeaderTitle reads that kept artist, and headerMoreClick returns a runnable that
 * opens the artist popup menu.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities;

import android.view.View;

import com.galrito.musicplayerandhdvideoplayer.Loader.ArtistLoader;
import com.galrito.musicplayerandhdvideoplayer.model.Artist;
import com.galrito.musicplayerandhdvideoplayer.model.Song;

import java.util.ArrayList;

/**
 * The songs of an artist (EXTRA_ARTIST_ID).
 */
public class ArtistDetailActivity extends SongListDetailActivity {
    public static final String EXTRA_ARTIST_ID = "extra_artist_id";

    private Artist artist;

    @Override
    protected ArrayList<Song> loadSongs() {
        // The id defaults to -1 when the extra is missing.
        artist = ArtistLoader.getArtist(this, getIntent().getIntExtra(EXTRA_ARTIST_ID, -1));
        return artist.getSongs();
    }

    @Override
    protected String getHeaderTitle() {
        // artist is set only in loadSongs; if this runs before loadSongs, artist is still null.
        return artist.getName();
    }

    @Override
    protected Runnable headerMoreClick(View view) {
        return new ArtistPopupMenuRunnable(this, view);
    }
}
