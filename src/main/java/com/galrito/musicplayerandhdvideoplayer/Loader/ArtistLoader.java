package com.galrito.musicplayerandhdvideoplayer.Loader;

import android.content.Context;
import android.provider.MediaStore.Audio.AudioColumns;

import com.galrito.musicplayerandhdvideoplayer.model.Artist;

/**
 * Reads an artist's songs from the media store, album by album in track order.
 */
public class ArtistLoader {

    public static Artist getArtist(Context context, int artistId) {
        return new Artist(SongLoader.getSongs(SongLoader.makeSongCursor(context,
                AudioColumns.ARTIST_ID + "=?", new String[]{String.valueOf(artistId)},
                AudioColumns.ALBUM + ", " + AudioColumns.TRACK + ", " + AudioColumns.TITLE)));
    }
}
