/*
 * A smart playlist backed by the HistoryStore database. Listing it reads the stored song ids, most
 * recent first, and passes them to SongLoader; clearing it empties the store.
 */
package com.galrito.musicplayerandhdvideoplayer.model.smartplaylist;

import android.content.Context;
import android.os.Parcel;

import com.galrito.musicplayerandhdvideoplayer.Loader.SongLoader;
import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.model.Song;
import com.galrito.musicplayerandhdvideoplayer.music_Service.HistoryStore;

import java.util.ArrayList;

/**
 * The songs the music service played, the most recent first. Clearing it forgets them.
 */
public class HistoryPlaylist extends AbsSmartPlaylist {

    public HistoryPlaylist(Context context) {
        // The display name comes from a string resource. A copy rebuilt from a Parcel keeps the
        // name that was written into the Parcel.
        super(context.getString(R.string.history));
    }

    protected HistoryPlaylist(Parcel in) {
        super(in);
    }

    @Override
    public ArrayList<Song> getSongs(Context context) {
        return SongLoader.getSongsByIds(context, HistoryStore.getInstance(context).getRecentSongIds());
    }

    @Override
    public void clear(Context context) {
        HistoryStore.getInstance(context).clear();
    }

    /**
     * Rebuilds HistoryPlaylist objects from a Parcel, so the rebuilt objects keep this class's
     * getSongs and clear.
     */
    public static final Creator<HistoryPlaylist> CREATOR = new Creator<HistoryPlaylist>() {
        public HistoryPlaylist createFromParcel(Parcel source) {
            return new HistoryPlaylist(source);
        }

        public HistoryPlaylist[] newArray(int size) {
            return new HistoryPlaylist[size];
        }
    };
}
