/*
 * Turns the extras of a play-from-search request into a song list. getSongs tries a fixed series
 * of artist, album and title combinations through findBy, which builds a MediaStore LIKE
 * selection, and returns the first non-empty result. If no combination finds anything, it falls
 * back to the free query, and then to every song when no fields were given.
 */
package com.galrito.musicplayerandhdvideoplayer.Helpes;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.MediaStore.Audio.AudioColumns;

import com.galrito.musicplayerandhdvideoplayer.Loader.SongLoader;
import com.galrito.musicplayerandhdvideoplayer.model.Song;

import java.util.ArrayList;

/**
 * The songs a "play from search" request (MediaStore.INTENT_ACTION_MEDIA_PLAY_FROM_SEARCH) asks
 * for: by the artist, album and title it names, most specific first, else by its free query.
 * An empty request means any music: every song.
 */
public class SearchQueryHelper {

    public static ArrayList<Song> getSongs(Context context, Bundle extras) {
        // Null extras become an empty bundle, so every field reads as null.
        if (extras == null) extras = new Bundle();
        String query = extras.getString(SearchManager.QUERY);
        String artist = extras.getString(MediaStore.EXTRA_MEDIA_ARTIST);
        String album = extras.getString(MediaStore.EXTRA_MEDIA_ALBUM);
        String title = extras.getString(MediaStore.EXTRA_MEDIA_TITLE);

        ArrayList<Song> songs = new ArrayList<>();
        // A null entry in a try is skipped by findBy, not matched. With artist "A", title "T" and
        // no album, the first try already runs ARTIST LIKE 'A' AND TITLE LIKE 'T'.
        String[][] tries = {
                {artist, album, title},
                {artist, null, title},
                {null, album, title},
                {artist, album, null},
                {artist, null, null},
                {null, album, null},
                {null, null, title},
        };
        for (String[] names : tries) {
            songs = findBy(context, names[0], names[1], names[2]);
            // The first try that finds songs wins, even when later tries would find more.
            if (!songs.isEmpty()) return songs;
        }
        if (query != null && !query.trim().isEmpty()) {
            // The trimmed free query goes to SongLoader unchanged.
            return SongLoader.getSongs(context, query.trim());
        }
        // An empty request, such as empty extras, means any music.
        if (isEmpty(artist) && isEmpty(album) && isEmpty(title)) {
            return SongLoader.getAllSongs(context);
        }
        // Reached when fields were given but nothing matched; this is the last try's empty result.
        return songs;
    }

    /**
     * Songs matching all the given names (ignoring case); empty when any name is missing.
     */
    private static ArrayList<Song> findBy(Context context, String artist, String album, String title) {
        ArrayList<String> values = new ArrayList<>();
        StringBuilder selection = new StringBuilder();
        String[] columns = {AudioColumns.ARTIST, AudioColumns.ALBUM, AudioColumns.TITLE};
        String[] names = {artist, album, title};
        for (int i = 0; i < names.length; i++) {
            if (names[i] == null) continue;
            // A name that is present but blank rules out the whole try. Album "  " makes every try
            // that names the album return nothing.
            if (names[i].trim().isEmpty()) return new ArrayList<>();
            if (selection.length() > 0) selection.append(" AND ");
            // No % is added, so the column must equal the name apart from case, unless the name
            // itself holds wildcards.
            selection.append(columns[i]).append(" LIKE ?");
            values.add(names[i].trim());
        }
        // A try with every name null runs no query.
        if (values.isEmpty()) return new ArrayList<>();
        // The matches are sorted by title.
        return SongLoader.getSongs(SongLoader.makeSongCursor(context, selection.toString(),
                values.toArray(new String[0]), AudioColumns.TITLE));
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
