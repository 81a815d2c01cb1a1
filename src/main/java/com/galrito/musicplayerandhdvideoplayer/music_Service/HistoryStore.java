/*
 * A SQLite-backed singleton that keeps one row per played song id in a single table. Each play
 * deletes the song's old row and inserts a new one, so the autoincrement key grows with recency.
 * Reading in descending key order therefore yields the most recent plays first.
 */
package com.galrito.musicplayerandhdvideoplayer.music_Service;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Remembers which songs the music service played, each song once, at its latest play.
 */
public class HistoryStore extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "history.db";
    private static final int VERSION = 1;
    private static final String TABLE = "recent_history";
    private static final String ID = "_id";
    private static final String SONG_ID = "song_id";
    private static final String TIME_PLAYED = "time_played";

    private static HistoryStore instance;
    private final Context context;

    private HistoryStore(Context context) {
        super(context, DATABASE_NAME, null, VERSION);
        this.context = context;
    }

    /**
     * One store per application.
     */
    public static synchronized HistoryStore getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // A new store is built when the application context has changed. The returned store is
        // always tied to the application context, not to the caller's context.
        if (instance == null || instance.context != appContext) {
            instance = new HistoryStore(appContext);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // UNIQUE on song_id keeps each song in at most one row. addSongId deletes the old row
        // first, so the insert does not collide with it.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + SONG_ID + " INTEGER NOT NULL UNIQUE, " + TIME_PLAYED + " INTEGER NOT NULL);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A version bump drops all history instead of migrating it.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    public synchronized void addSongId(int songId) {
        // Negative ids, such as the empty song's -1, are never recorded.
        if (songId < 0) return;
        SQLiteDatabase db = getWritableDatabase();
        // The delete and the insert commit together, so a failure partway cannot leave the old row
        // deleted without its replacement.
        db.beginTransaction();
        try {
            db.delete(TABLE, SONG_ID + "=?", new String[]{String.valueOf(songId)});
            ContentValues values = new ContentValues(2);
            values.put(SONG_ID, songId);
            values.put(TIME_PLAYED, System.currentTimeMillis());
            db.insert(TABLE, null, values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The ids of the songs played, the most recent first.
     */
    public synchronized ArrayList<Integer> getRecentSongIds() {
        ArrayList<Integer> ids = new ArrayList<>();
        // Rows are ordered by key, not by time_played. Playing ids 5, 9, then 5 leaves key 2 for
        // song 9 and key 3 for song 5, so the result is [5, 9].
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{SONG_ID}, null, null, null, null, ID + " DESC")) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getInt(0));
            }
        }
        return ids;
    }

    public synchronized void clear() {
        getWritableDatabase().delete(TABLE, null, null);
    }
}
