package com.galrito.musicplayerandhdvideoplayer.Loader;

import android.content.Context;
import android.provider.MediaStore.Audio.AudioColumns;

import com.galrito.musicplayerandhdvideoplayer.model.Album;

/**
 * Reads an album's songs from the media store, in track order.
 */
public class AlbumLoader {

    public static Album getAlbum(Context context, int albumId) {
        return new Album(SongLoader.getSongs(SongLoader.makeSongCursor(context,
                AudioColumns.ALBUM_ID + "=?", new String[]{String.valueOf(albumId)},
                AudioColumns.TRACK + ", " + AudioColumns.TITLE)));
    }
}
