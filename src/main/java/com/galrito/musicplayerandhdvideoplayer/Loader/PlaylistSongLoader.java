/*
 * Resolves a playlist to songs in two steps. getAudioIds reads the member audio ids sorted by play
 * order, and SongLoader.getSongsByIds fetches those songs while keeping that order.
 */
package com.galrito.musicplayerandhdvideoplayer.Loader;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.galrito.musicplayerandhdvideoplayer.model.Song;

import java.util.ArrayList;

/**
 * Reads the songs of a user playlist, in the playlist's play order.
 */
public class PlaylistSongLoader {

    public static ArrayList<Song> getPlaylistSongList(Context context, int playlistId) {
        return SongLoader.getSongsByIds(context, getAudioIds(context, playlistId));
    }

    /**
     * The audio ids of the playlist's members, in play order.
     */
    public static ArrayList<Integer> getAudioIds(Context context, int playlistId) {
        ArrayList<Integer> ids = new ArrayList<>();
        Cursor cursor;
        try {
            cursor = context.getContentResolver().query(
                    MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId),
                    new String[]{MediaStore.Audio.Playlists.Members.AUDIO_ID}, null, null,
                    MediaStore.Audio.Playlists.Members.PLAY_ORDER);
        } catch (SecurityException e) {
            // Without read permission the result is an empty list, so the playlist shows no songs
            // rather than failing.
            return ids;
        }
        // A null cursor also gives an empty list.
        if (cursor == null) return ids;
        try {
            while (cursor.moveToNext()) {
                // Column 0 is AUDIO_ID, the only projected column.
                ids.add(cursor.getInt(0));
            }
        } finally {
            cursor.close();
        }
        return ids;
    }
}
