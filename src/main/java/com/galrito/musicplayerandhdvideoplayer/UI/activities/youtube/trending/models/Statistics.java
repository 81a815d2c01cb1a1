package com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.trending.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of a video's statistics block. The three counts are ints here, while commentCount
 * stays a string.
 */
public class Statistics implements Serializable, Parcelable
{

    /**
     * Keeps the serialization stream id fixed across recompiles.
     */
    private static final long serialVersionUID = 8946986612313567265L;
    @SerializedName("viewCount")
    public int viewCount;

    @SerializedName("likeCount")
    public int likeCount;

    @SerializedName("dislikeCount")
    public int disLikeCount;

    @SerializedName("commentCount")
    public String commentCount;

    public Statistics() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.viewCount);
        dest.writeInt(this.likeCount);
        dest.writeInt(this.disLikeCount);
        dest.writeString(this.commentCount);
    }

    /**
     * Three ints then a string, in the order writeToParcel uses. Ints cannot be null, so a count
     * absent from the JSON arrives as 0.
     */
    protected Statistics(Parcel in) {
        this.viewCount = in.readInt();
        this.likeCount = in.readInt();
        this.disLikeCount = in.readInt();
        this.commentCount = in.readString();
    }

    public static final Parcelable.Creator<Statistics> CREATOR = new Parcelable.Creator<Statistics>() {
        @Override
        public Statistics createFromParcel(Parcel source) {
            return new Statistics(source);
        }

        @Override
        public Statistics[] newArray(int size) {
            return new Statistics[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
