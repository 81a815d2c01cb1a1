/*
 * Turns rows of the media store playlist table into Playlist objects. Each public lookup builds a
 * cursor through makePlaylistCursor with its own selection and passes it to getPlaylists, which
 * reads the id and name of each row and closes the cursor. Without read permission
 * makePlaylistCursor yields null, so the lookups see an empty list.
 */
package com.galrito.musicplayerandhdvideoplayer.Loader;

import android.content.Context;
import android.database.Cursor;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.provider.MediaStore.Audio.PlaylistsColumns;

import com.galrito.musicplayerandhdvideoplayer.model.Playlist;

import java.util.ArrayList;

/**
 * Reads the user's playlists from the media store (MediaStore.Audio.Playlists).
 */
public class PlaylistLoader {

    public static ArrayList<Playlist> getAllPlaylists(Context context) {
        // A null selection and null arguments match every playlist, sorted by name.
        return getPlaylists(makePlaylistCursor(context, null, null));
    }

    /**
     * The playlist with this id; an empty Playlist (id -1) when there is none.
     */
    public static Playlist getPlaylist(Context context, int playlistId) {
        ArrayList<Playlist> playlists = getPlaylists(makePlaylistCursor(context, BaseColumns._ID + "=?", new String[]{String.valueOf(playlistId)}));
        return playlists.isEmpty() ? new Playlist() : playlists.get(0);
    }

    public static Playlist getPlaylist(Context context, String playlistName) {
        // If several playlists share this name, only the first row returned is used.
        ArrayList<Playlist> playlists = getPlaylists(makePlaylistCursor(context, PlaylistsColumns.NAME + "=?", new String[]{playlistName}));
        return playlists.isEmpty() ? new Playlist() : playlists.get(0);
    }

    private static ArrayList<Playlist> getPlaylists(Cursor cursor) {
        ArrayList<Playlist> playlists = new ArrayList<>();
        if (cursor == null) return playlists;
        try {
            while (cursor.moveToNext()) {
                // Indexes 0 and 1 follow the projection in makePlaylistCursor (_ID, then NAME), so
                // changing one means changing the other.
                playlists.add(new Playlist(cursor.getInt(0), cursor.getString(1)));
            }
        } finally {
            // The finally block closes the cursor even when reading a row throws.
            cursor.close();
        }
        return playlists;
    }

    private static Cursor makePlaylistCursor(Context context, String selection, String[] values) {
        try {
            // Sorting by NAME gives getAllPlaylists its alphabetical order.
            return context.getContentResolver().query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
                    new String[]{BaseColumns._ID, PlaylistsColumns.NAME}, selection, values, PlaylistsColumns.NAME);
        } catch (SecurityException e) {
            // A missing read permission gives null here, which getPlaylists turns into an empty
            // list.
            return null;
        }
    }
}
