/*
 * An immutable song record from the media store that travels between the service and the screens
 * as a Parcelable. Two songs count as equal when their id and file path match, whatever the other
 * fields hold.
 */
package com.galrito.musicplayerandhdvideoplayer.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One audio file of the media store: its id, file path and the names the screens show.
 */
public class Song implements Parcelable {
    /**
     * Returned instead of null when no song is at a position. Its id of -1 makes history recording
     * and favourite toggling skip it.
     */
    public static final Song EMPTY_SONG = new Song(-1, "", 0, "", -1, "", -1, "");

    public final int id;
    public final String title;
    public final long duration;
    public final String data;
    public final int albumId;
    public final String albumName;
    public final int artistId;
    public final String artistName;

    public Song(int id, String title, long duration, String data, int albumId, String albumName, int artistId, String artistName) {
        this.id = id;
        this.title = title;
        this.duration = duration;
        this.data = data;
        this.albumId = albumId;
        this.albumName = albumName;
        this.artistId = artistId;
        this.artistName = artistName;
    }

    /**
     * The fields must be read in exactly the order writeToParcel writes them: int, string, long,
     * string, int, string, int, string.
     */
    protected Song(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.duration = in.readLong();
        this.data = in.readString();
        this.albumId = in.readInt();
        this.albumName = in.readString();
        this.artistId = in.readInt();
        this.artistName = in.readString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Song)) return false;
        Song song = (Song) o;
        // Title, duration and the album and artist names are ignored, which lets MusicService find
        // a song again in the unshuffled queue with indexOf.
        return id == song.id && (data == null ? song.data == null : data.equals(song.data));
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals. For id 7 and a null path the hash is 217.
        return 31 * id + (data != null ? data.hashCode() : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeLong(this.duration);
        dest.writeString(this.data);
        dest.writeInt(this.albumId);
        dest.writeString(this.albumName);
        dest.writeInt(this.artistId);
        dest.writeString(this.artistName);
    }

    public static final Creator<Song> CREATOR = new Creator<Song>() {
        public Song createFromParcel(Parcel source) {
            return new Song(source);
        }

        public Song[] newArray(int size) {
            return new Song[size];
        }
    };
}
