/*
 * Carries whether a video may be embedded, as one boolean that Gson fills from the JSON key
 * "embeddable" (the field name, since there is no annotation) and that is parceled as a single
 * byte.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.trending.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class YoutubeVideoStatus implements Serializable, Parcelable
{
    public boolean embeddable;

    public YoutubeVideoStatus() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel stores the flag as a byte: 1 for true and 0 for false. The reader treats any
        // non-zero byte as true.
        dest.writeByte(this.embeddable ? (byte) 1 : (byte) 0);
    }

    protected YoutubeVideoStatus(Parcel in) {
        this.embeddable = in.readByte() != 0;
    }

    public static final Parcelable.Creator<YoutubeVideoStatus> CREATOR = new Parcelable.Creator<YoutubeVideoStatus>() {
        @Override
        public YoutubeVideoStatus createFromParcel(Parcel source) {
            return new YoutubeVideoStatus(source);
        }

        @Override
        public YoutubeVideoStatus[] newArray(int size) {
            return new YoutubeVideoStatus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
