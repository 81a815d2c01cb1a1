/*
 * Holds a video's duration string, which Gson fills from the JSON key "duration", and lets the
 * object move between Android components either as a Parcelable or as a Serializable.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.trending.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ContentDetails implements Serializable, Parcelable
{
    @SerializedName("duration")
    public
    String duration;

    public ContentDetails() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel holds only this one string, and the Parcel constructor must read it back from
        // the same position; a null duration is written and read back as null.
        dest.writeString(this.duration);
    }

    protected ContentDetails(Parcel in) {
        this.duration = in.readString();
    }

    public static final Parcelable.Creator<ContentDetails> CREATOR = new Parcelable.Creator<ContentDetails>() {
        @Override
        public ContentDetails createFromParcel(Parcel source) {
            return new ContentDetails(source);
        }

        @Override
        public ContentDetails[] newArray(int size) {
            return new ContentDetails[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
