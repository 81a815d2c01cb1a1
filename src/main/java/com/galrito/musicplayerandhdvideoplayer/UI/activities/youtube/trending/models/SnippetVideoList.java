/*
 * Gson model of a video's snippet block: five strings and a ThumbnailsVideo object, each filled
 * from the JSON key named in its annotation. It sits inside ItemYoutubeVideo and is parceled as
 * part of it, so writeToParcel and the Parcel constructor must handle the six fields in the same
 * order.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.trending.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.ThumbnailsVideo;

import java.io.Serializable;

public class SnippetVideoList implements Serializable, Parcelable
{
    @SerializedName("publishedAt")
    public String publishedAt;

    @SerializedName("title")
    public String title;

    @SerializedName("channelId")
    public String channelId;

    @SerializedName("channelTitle")
    public String channelTitle;

    @SerializedName("description")
    public String description;

    /**
     * This is the only non-string field, and it is parceled through ThumbnailsVideo's own
     * Parcelable support rather than as a string.
     */
    @SerializedName("thumbnails")
    public ThumbnailsVideo thumbnails;

    public SnippetVideoList() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.publishedAt);
        dest.writeString(this.title);
        dest.writeString(this.channelId);
        dest.writeString(this.channelTitle);
        dest.writeString(this.description);
        // Written last, after the five strings, so the Parcel constructor must also read it last.
        dest.writeParcelable(this.thumbnails, flags);
    }

    /**
     * Reads the five strings back in write order, then the thumbnails object with
     * ThumbnailsVideo's class loader; any field that was null when written comes back null.
     */
    protected SnippetVideoList(Parcel in) {
        this.publishedAt = in.readString();
        this.title = in.readString();
        this.channelId = in.readString();
        this.channelTitle = in.readString();
        this.description = in.readString();
        this.thumbnails = in.readParcelable(ThumbnailsVideo.class.getClassLoader());
    }

    public static final Parcelable.Creator<SnippetVideoList> CREATOR = new Parcelable.Creator<SnippetVideoList>() {
        @Override
        public SnippetVideoList createFromParcel(Parcel source) {
            return new SnippetVideoList(source);
        }

        @Override
        public SnippetVideoList[] newArray(int size) {
            return new SnippetVideoList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
