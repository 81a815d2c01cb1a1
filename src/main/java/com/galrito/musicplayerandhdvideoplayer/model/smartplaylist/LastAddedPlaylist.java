/*
 * A smart playlist of recently added songs. It queries the media store for songs added after a
 * stored cutoff, newest first, and clearing it moves that cutoff to the current time.
 */
package com.galrito.musicplayerandhdvideoplayer.model.smartplaylist;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.provider.MediaStore;

import com.galrito.musicplayerandhdvideoplayer.Loader.SongLoader;
import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.model.Song;

import java.util.ArrayList;

/**
 * The songs of the media store, newest first. Clearing it hides every song added until then.
 */
public class LastAddedPlaylist extends AbsSmartPlaylist {
    /**
     * The private preferences file that holds the cutoff. CUTOFF is the key, and its value is in
     * seconds since the epoch.
     */
    private static final String PREFS = "last_added_playlist";
    private static final String CUTOFF = "cutoff_seconds";

    public LastAddedPlaylist(Context context) {
        super(context.getString(R.string.last_added));
    }

    protected LastAddedPlaylist(Parcel in) {
        super(in);
    }

    @Override
    public ArrayList<Song> getSongs(Context context) {
        // When no cutoff is stored, the default of 0 lets through every song with a positive add
        // time.
        long cutoff = prefs(context).getLong(CUTOFF, 0);
        return SongLoader.getSongs(SongLoader.makeSongCursor(context,
                MediaStore.Audio.AudioColumns.DATE_ADDED + ">?", new String[]{String.valueOf(cutoff)},
                MediaStore.Audio.AudioColumns.DATE_ADDED + " DESC"));
    }

    @Override
    public void clear(Context context) {
        // DATE_ADDED is in seconds, so milliseconds are divided by 1000. Clearing at 1500 s stores
        // 1500: songs added at 1500 s or earlier drop out, and a song added at 1501 s shows.
        prefs(context).edit().putLong(CUTOFF, System.currentTimeMillis() / 1000).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static final Creator<LastAddedPlaylist> CREATOR = new Creator<LastAddedPlaylist>() {
        public LastAddedPlaylist createFromParcel(Parcel source) {
            return new LastAddedPlaylist(source);
        }

        public LastAddedPlaylist[] newArray(int size) {
            return new LastAddedPlaylist[size];
        }
    };
}
