package com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of a video snippet's thumbnails block; only the "default" and "high" sizes are
 * mapped, each with its url. Parcelable and Serializable like the snippet that holds it.
 */
public class ThumbnailsVideo implements Serializable, Parcelable {

    @SerializedName("default")
    public Thumbnail defaultTumbnail;

    @SerializedName("high")
    public Thumbnail highTumbnail;

    public static class Thumbnail implements Serializable {
        @SerializedName("url")
        public String url;
    }

    public ThumbnailsVideo() {
    }

    /**
     * Each size is written as its url, or null when the size is missing; the reader builds a
     * Thumbnail only for a non-null url.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.defaultTumbnail == null ? null : this.defaultTumbnail.url);
        dest.writeString(this.highTumbnail == null ? null : this.highTumbnail.url);
    }

    protected ThumbnailsVideo(Parcel in) {
        this.defaultTumbnail = thumbnail(in.readString());
        this.highTumbnail = thumbnail(in.readString());
    }

    private static Thumbnail thumbnail(String url) {
        if (url == null) {
            return null;
        }
        Thumbnail thumbnail = new Thumbnail();
        thumbnail.url = url;
        return thumbnail;
    }

    public static final Parcelable.Creator<ThumbnailsVideo> CREATOR = new Parcelable.Creator<ThumbnailsVideo>() {
        @Override
        public ThumbnailsVideo createFromParcel(Parcel source) {
            return new ThumbnailsVideo(source);
        }

        @Override
        public ThumbnailsVideo[] newArray(int size) {
            return new ThumbnailsVideo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
