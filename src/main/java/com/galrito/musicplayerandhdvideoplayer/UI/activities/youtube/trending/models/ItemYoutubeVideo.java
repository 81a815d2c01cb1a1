/*
 * Top-level Gson model for one video entry, made of two strings and four nested models (snippet,
 * statistics, contentDetails, status), each filled from the JSON key in its annotation. Parceling
 * flattens the whole tree. writeToParcel writes the strings, then hands each nested object to its
 * own writeToParcel, and the Parcel constructor reads the fields back in that same order.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.trending.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ItemYoutubeVideo implements Serializable, Parcelable
{

    @SerializedName("kind")
    public String kind;

    /**
     * Gson fills this from the JSON key "id", not from a key named after the field.
     */
    @SerializedName("id")
    public String videoId;

    @SerializedName("snippet")
    public SnippetVideoList snippet;

    @SerializedName("statistics")
    public Statistics statistics;

    @SerializedName("contentDetails")
    public ContentDetails contentDetails;

    @SerializedName("status")
    public YoutubeVideoStatus status;

    public ItemYoutubeVideo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.kind);
        dest.writeString(this.videoId);
        // writeParcelable records the nested object's class name before its data, so the reader
        // can rebuild the right type; a null nested object is written as a null marker.
        dest.writeParcelable(this.snippet, flags);
        dest.writeParcelable(this.statistics, flags);
        dest.writeParcelable(this.contentDetails, flags);
        dest.writeParcelable(this.status, flags);
    }

    protected ItemYoutubeVideo(Parcel in) {
        this.kind = in.readString();
        this.videoId = in.readString();
        // Each read uses the nested class's own loader to resolve the recorded class name, and the
        // reads must keep writeToParcel's order or the fields land in the wrong places.
        this.snippet = in.readParcelable(SnippetVideoList.class.getClassLoader());
        this.statistics = in.readParcelable(Statistics.class.getClassLoader());
        this.contentDetails = in.readParcelable(ContentDetails.class.getClassLoader());
        this.status = in.readParcelable(YoutubeVideoStatus.class.getClassLoader());
    }

    public static final Parcelable.Creator<ItemYoutubeVideo> CREATOR = new Parcelable.Creator<ItemYoutubeVideo>() {
        @Override
        public ItemYoutubeVideo createFromParcel(Parcel source) {
            return new ItemYoutubeVideo(source);
        }

        @Override
        public ItemYoutubeVideo[] newArray(int size) {
            return new ItemYoutubeVideo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
