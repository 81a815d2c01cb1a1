/*
 * Every song query goes through makeSongCursor, which adds BASE_SELECTION to the caller's filter,
 * and then through getSongs(Cursor), which maps each row to a Song by column position and closes
 * the cursor. The lookups by id and by path return Song.EMPTY_SONG when nothing matches.
 * getSongsByIds puts the rows back into the order of the ids it was given. Album, artist and
 * playlist screens reach the media store through these same two methods.
 */
package com.galrito.musicplayerandhdvideoplayer.Loader;

import android.content.Context;
import android.database.Cursor;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.provider.MediaStore.Audio.AudioColumns;

import com.galrito.musicplayerandhdvideoplayer.model.Song;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Reads songs from the media store (MediaStore.Audio.Media): music files with a title.
 */
public class SongLoader {
    /**
     * Every query gets this filter: only rows flagged as music with a non-empty title pass.
     */
    private static final String BASE_SELECTION = AudioColumns.IS_MUSIC + "=1 AND " + AudioColumns.TITLE + " != ''";
    /**
     * getSongs reads these columns by position (0 is _ID through 7 is ARTIST), so any reordering
     * here must also be made there.
     */
    private static final String[] PROJECTION = new String[]{
            BaseColumns._ID,
            AudioColumns.TITLE,
            AudioColumns.DURATION,
            AudioColumns.DATA,
            AudioColumns.ALBUM_ID,
            AudioColumns.ALBUM,
            AudioColumns.ARTIST_ID,
            AudioColumns.ARTIST
    };

    public static ArrayList<Song> getAllSongs(Context context) {
        return getSongs(makeSongCursor(context, null, null, AudioColumns.TITLE));
    }

    /**
     * Songs whose title, artist or album contains the query, ignoring case.
     */
    public static ArrayList<Song> getSongs(Context context, String query) {
        // The query is passed as an argument, not put into the SQL text. For "love" the pattern is
        // "%love%", bound three times, once per ?.
        String like = "%" + query + "%";
        // The parentheses matter because makeSongCursor joins this with AND. Since AND binds
        // tighter than OR, an artist or album match would otherwise skip the music and title
        // checks.
        return getSongs(makeSongCursor(context,
                "(" + AudioColumns.TITLE + " LIKE ? OR " + AudioColumns.ARTIST + " LIKE ? OR " + AudioColumns.ALBUM + " LIKE ?)",
                new String[]{like, like, like}, AudioColumns.TITLE));
    }

    public static Song getSong(Context context, int id) {
        // A null sort order leaves the row order to the provider; only the first row is used.
        ArrayList<Song> songs = getSongs(makeSongCursor(context, BaseColumns._ID + "=?", new String[]{String.valueOf(id)}, null));
        return songs.isEmpty() ? Song.EMPTY_SONG : songs.get(0);
    }

    public static Song getSongByPath(Context context, String path) {
        ArrayList<Song> songs = getSongs(makeSongCursor(context, AudioColumns.DATA + "=?", new String[]{path}, null));
        return songs.isEmpty() ? Song.EMPTY_SONG : songs.get(0);
    }

    /**
     * The songs with these ids, in the order of the ids; ids the media store no longer has are
     * left out.
     */
    public static ArrayList<Song> getSongsByIds(Context context, List<Integer> ids) {
        ArrayList<Song> result = new ArrayList<>();
        // An empty id list returns without querying.
        if (ids.isEmpty()) return result;
        StringBuilder selection = new StringBuilder(BaseColumns._ID + " IN (");
        String[] values = new String[ids.size()];
        for (int i = 0; i < ids.size(); i++) {
            // For ids [7, 3, 9] the selection becomes "_id IN (?,?,?)" with values {"7","3","9"}.
            selection.append(i == 0 ? "?" : ",?");
            values[i] = String.valueOf(ids.get(i));
        }
        selection.append(")");
        // The provider returns rows in its own order. Mapping by id and then walking the ids
        // restores the caller's order: rows 3, 7, 9 come out as 7, 3, 9. A repeated id adds the
        // same Song at each of its places.
        HashMap<Integer, Song> byId = new HashMap<>();
        for (Song song : getSongs(makeSongCursor(context, selection.toString(), values, null))) {
            byId.put(song.id, song);
        }
        for (Integer id : ids) {
            Song song = byId.get(id);
            if (song != null) result.add(song);
        }
        return result;
    }

    public static ArrayList<Song> getSongs(Cursor cursor) {
        ArrayList<Song> songs = new ArrayList<>();
        if (cursor == null) return songs;
        try {
            while (cursor.moveToNext()) {
                // These indexes follow PROJECTION.
                songs.add(new Song(cursor.getInt(0), cursor.getString(1), cursor.getLong(2), cursor.getString(3),
                        cursor.getInt(4), cursor.getString(5), cursor.getInt(6), cursor.getString(7)));
            }
        } finally {
            cursor.close();
        }
        return songs;
    }

    /**
     * Queries the music files that also match the selection (values as ? arguments). Returns null
     * when the media store cannot be read.
     */
    public static Cursor makeSongCursor(Context context, String selection, String[] values, String sortOrder) {
        // A null or blank selection means BASE_SELECTION alone; otherwise the caller's text is
        // joined with AND and is not wrapped in parentheses here.
        String where = selection == null || selection.trim().isEmpty() ? BASE_SELECTION : BASE_SELECTION + " AND " + selection;
        try {
            return context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    PROJECTION, where, values, sortOrder);
        } catch (SecurityException e) {
            // A SecurityException gives null, which getSongs turns into an empty list.
            return null;
        }
    }
}
