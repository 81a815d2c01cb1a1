/*
 * Fills the shared detail screen with one album. loadSongs fetches the album by its intent id and
 * keeps it, getHeaderTitle reads that kept album, and headerMoreClick returns a runnable that
 * opens the album popup menu.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities;

import android.view.View;

import com.galrito.musicplayerandhdvideoplayer.Loader.AlbumLoader;
import com.galrito.musicplayerandhdvideoplayer.model.Album;
import com.galrito.musicplayerandhdvideoplayer.model.Song;

import java.util.ArrayList;

/**
 * The songs of an album (EXTRA_ALBUM_ID).
 */
public class AlbumDetailActivity extends SongListDetailActivity {
    public static final String EXTRA_ALBUM_ID = "extra_album_id";

    private Album album;

    @Override
    protected ArrayList<Song> loadSongs() {
        // The id defaults to -1 when the extra is missing.
        album = AlbumLoader.getAlbum(this, getIntent().getIntExtra(EXTRA_ALBUM_ID, -1));
        return album.songs;
    }

    @Override
    protected String getHeaderTitle() {
        // album is set only in loadSongs; if this runs before loadSongs, album is still null.
        return album.getTitle();
    }

    @Override
    protected Runnable headerMoreClick(View view) {
        return new AlbumPopupMenuRunnable(this, view);
    }
}
