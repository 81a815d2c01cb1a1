package com.galrito.musicplayerandhdvideoplayer.model.smartplaylist;

import android.content.Context;
import android.os.Parcel;

import com.galrito.musicplayerandhdvideoplayer.model.Playlist;
import com.galrito.musicplayerandhdvideoplayer.model.Song;

import java.util.ArrayList;

/**
 * A playlist the app works out itself rather than one stored in the media store. It has no
 * media store id (-1); it lists its songs and can be cleared.
 */
public abstract class AbsSmartPlaylist extends Playlist {

    public AbsSmartPlaylist(String name) {
        super(-1, name);
    }

    protected AbsSmartPlaylist(Parcel in) {
        super(in);
    }

    public abstract ArrayList<Song> getSongs(Context context);

    public abstract void clear(Context context);
}
