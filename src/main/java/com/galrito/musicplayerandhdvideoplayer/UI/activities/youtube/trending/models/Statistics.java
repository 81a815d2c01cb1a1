package com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.trending.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of a video's statistics block. The three counts are longs here, while commentCount
 * stays a string.
 */
public class Statistics implements Serializable, Parcelable
{

    /**
     * Keeps the serialization stream id fixed across recompiles.
     */
    private static final long serialVersionUID = 8946986612313567265L;
    @SerializedName("viewCount")
    public long viewCount;

    @SerializedName("likeCount")
    public long likeCount;

    @SerializedName("dislikeCount")
    public long disLikeCount;

    @SerializedName("commentCount")
    public String commentCount;

    public Statistics() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.viewCount);
        dest.writeLong(this.likeCount);
        dest.writeLong(this.disLikeCount);
        dest.writeString(this.commentCount);
    }

    /**
     * Three longs then a string, in the order writeToParcel uses. Longs cannot be null, so a count
     * absent from the JSON arrives as 0.
     */
    protected Statistics(Parcel in) {
        this.viewCount = in.readLong();
        this.likeCount = in.readLong();
        this.disLikeCount = in.readLong();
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
