/*
 * Wraps media store calls for user playlists, which are identified by the integer ids
 * PlaylistLoader returns, with -1 standing for no playlist. createPlaylist returns a new or
 * existing id, and addToPlaylist uses that id to append rows after the playlist's highest play
 * order. Each content resolver call here catches SecurityException, so a refused storage
 * permission shows up as -1, false or no change instead of an exception.
 */
package com.galrito.musicplayerandhdvideoplayer.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.widget.Toast;

import com.galrito.musicplayerandhdvideoplayer.Loader.PlaylistLoader;
import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.model.Playlist;
import com.galrito.musicplayerandhdvideoplayer.model.Song;

import java.util.ArrayList;

/**
 * Creates, fills, reorders and deletes the user's playlists in the media store.
 */
public class PlaylistsUtil {

    public static boolean doesPlaylistExist(Context context, String name) {
        // PlaylistLoader gives a playlist with id -1 when no playlist has this name.
        return PlaylistLoader.getPlaylist(context, name).id != -1;
    }

    /**
     * Returns the id of the playlist with this name, creating it when there is none; -1 when the
     * media store refuses it.
     */
    public static int createPlaylist(Context context, String name) {
        int id = PlaylistLoader.getPlaylist(context, name).id;
        // An existing playlist of the same name is reused, so names created through here stay
        // unique.
        if (id != -1) return id;
        try {
            ContentValues values = new ContentValues(1);
            values.put(MediaStore.Audio.PlaylistsColumns.NAME, name);
            Uri uri = context.getContentResolver().insert(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, values);
            if (uri != null) {
                // The returned uri ends in the new row's id, e.g. .../playlists/42 gives 42.
                return Integer.parseInt(uri.getLastPathSegment());
            }
        } catch (SecurityException | NumberFormatException ignored) {
        }
        return -1;
    }

    public static void deletePlaylists(Context context, ArrayList<Playlist> playlists) {
        // An empty list would build the invalid selection "_id IN ()", so the method returns
        // first.
        if (playlists.isEmpty()) return;
        StringBuilder selection = new StringBuilder(BaseColumns._ID + " IN (");
        String[] values = new String[playlists.size()];
        for (int i = 0; i < playlists.size(); i++) {
            // For three playlists the selection becomes "_id IN (?,?,?)", with their ids as the
            // bound values.
            selection.append(i == 0 ? "?" : ",?");
            values[i] = String.valueOf(playlists.get(i).id);
        }
        selection.append(")");
        try {
            context.getContentResolver().delete(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, selection.toString(), values);
        } catch (SecurityException ignored) {
        }
    }

    /**
     * Appends the songs to the end of the playlist.
     */
    public static void addToPlaylist(Context context, ArrayList<Song> songs, int playlistId, boolean showToastOnFinish) {
        // -1 is what createPlaylist returns on failure, so a failed create adds nothing.
        if (playlistId == -1) return;
        ContentResolver resolver = context.getContentResolver();
        Uri uri = membersUri(playlistId);
        int order = getLastPlayOrder(context, playlistId);
        ContentValues[] rows = new ContentValues[songs.size()];
        for (int i = 0; i < songs.size(); i++) {
            rows[i] = new ContentValues(2);
            rows[i].put(MediaStore.Audio.Playlists.Members.AUDIO_ID, songs.get(i).id);
            // Play orders continue after the last one: with a highest order of 4, two songs get 5
            // and 6; an empty playlist gives -1, so they get 0 and 1.
            rows[i].put(MediaStore.Audio.Playlists.Members.PLAY_ORDER, order + i + 1);
        }
        try {
            // bulkInsert returns the number of rows inserted, and the toast reports that number
            // with the playlist's name.
            int inserted = resolver.bulkInsert(uri, rows);
            if (showToastOnFinish) {
                Toast.makeText(context, context.getResources().getString(R.string.inserted_x_songs_into_playlist_x,
                        inserted, PlaylistLoader.getPlaylist(context, playlistId).name), Toast.LENGTH_SHORT).show();
            }
        } catch (SecurityException ignored) {
        }
    }

    public static void removeFromPlaylist(Context context, Song song, int playlistId) {
        try {
            // Deletes every member row with this audio id, so a song that was added twice leaves
            // the playlist entirely.
            context.getContentResolver().delete(membersUri(playlistId),
                    MediaStore.Audio.Playlists.Members.AUDIO_ID + "=?", new String[]{String.valueOf(song.id)});
        } catch (SecurityException ignored) {
        }
    }

    public static boolean doesPlaylistContain(Context context, int playlistId, int songId) {
        if (playlistId == -1) return false;
        // try-with-resources closes the cursor on every path; a null cursor counts as not found.
        try (Cursor cursor = context.getContentResolver().query(membersUri(playlistId),
                new String[]{MediaStore.Audio.Playlists.Members.AUDIO_ID},
                MediaStore.Audio.Playlists.Members.AUDIO_ID + "=?", new String[]{String.valueOf(songId)}, null)) {
            return cursor != null && cursor.getCount() > 0;
        } catch (SecurityException e) {
            return false;
        }
    }

    /**
     * Moves the song at position from to position to, in play order.
     */
    public static boolean moveItem(Context context, int playlistId, int from, int to) {
        try {
            // from and to are positions in play order, passed straight to the media store's own
            // move.
            return MediaStore.Audio.Playlists.Members.moveItem(context.getContentResolver(), playlistId, from, to);
        } catch (SecurityException e) {
            return false;
        }
    }

    /**
     * The highest play order of the playlist's members; -1 when it has none.
     */
    private static int getLastPlayOrder(Context context, int playlistId) {
        try (Cursor cursor = context.getContentResolver().query(membersUri(playlistId),
                new String[]{MediaStore.Audio.Playlists.Members.PLAY_ORDER}, null, null,
                MediaStore.Audio.Playlists.Members.PLAY_ORDER + " DESC")) {
            // Sorting by play order descending puts the highest first, so only one row is read.
            return cursor != null && cursor.moveToFirst() ? cursor.getInt(0) : -1;
        } catch (SecurityException e) {
            return -1;
        }
    }

    private static Uri membersUri(int playlistId) {
        // Member rows of the playlist on the external volume.
        return MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId);
    }
}
