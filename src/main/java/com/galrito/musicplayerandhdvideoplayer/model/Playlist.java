/*
 * A reference to a media store playlist that can be passed between components as a Parcelable. The
 * id and name are written and read back in the same order.
 */
package com.galrito.musicplayerandhdvideoplayer.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A playlist of the media store (id and name). An id of -1 stands for no playlist.
 */
public class Playlist implements Parcelable {
    public final int id;
    public final String name;

    public Playlist(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public Playlist() {
        this(-1, "");
    }

    /**
     * Reads the fields in the order writeToParcel writes them. Changing only one side would mix up
     * the id and the name.
     */
    protected Playlist(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
    }

    /**
     * Android uses this to rebuild Playlist objects from a Parcel.
     */
    public static final Creator<Playlist> CREATOR = new Creator<Playlist>() {
        public Playlist createFromParcel(Parcel source) {
            return new Playlist(source);
        }

        public Playlist[] newArray(int size) {
            return new Playlist[size];
        }
    };
}
