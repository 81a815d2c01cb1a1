/*
 * Holds one recently played video's display strings, URI, byte size, dates, playback progress and
 * duration, and travels between components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the same ten fields in the same order; otherwise later values shift into
 * the wrong fields.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoRecentTemplate extends VideoAlbumInfo implements Parcelable {

    private static final long serialVersionUID = 8182341709907408016L;

    public String videoName;
    public String videoUri;
    public String duration;
    public String size;
    public String viewOnlyDate;
    public long modifiedDate;
    public long sizeBytes;
    public long currentProgressRecentVideo;
    public long durationLong;
    public String dimension;

    public VideoRecentTemplate() {
    }


    @Override
    public int getType() {
        // type is reassigned on every call, so it reads VIDEO_RECENT even for an instance rebuilt
        // from a Parcel, whose inherited fields are not written.
        type = VIDEO_RECENT;
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * modifiedDate is written before viewOnlyDate, which differs from the declaration order; the
     * Parcel constructor reads them in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.videoName);
        dest.writeString(this.videoUri);
        dest.writeString(this.duration);
        dest.writeString(this.size);
        dest.writeLong(this.modifiedDate);
        dest.writeString(this.viewOnlyDate);
        dest.writeLong(this.sizeBytes);
        dest.writeLong(this.currentProgressRecentVideo);
        dest.writeLong(this.durationLong);
        dest.writeString(this.dimension);
    }

    /**
     * Reached through CREATOR; being protected, it is reachable only from this package and from
     * subclasses.
     */
    protected VideoRecentTemplate(Parcel in) {
        this.videoName = in.readString();
        this.videoUri = in.readString();
        this.duration = in.readString();
        this.size = in.readString();
        this.modifiedDate = in.readLong();
        this.viewOnlyDate = in.readString();
        this.sizeBytes = in.readLong();
        this.currentProgressRecentVideo = in.readLong();
        this.durationLong = in.readLong();
        this.dimension = in.readString();
    }

    public static final Parcelable.Creator<VideoRecentTemplate> CREATOR = new Parcelable.Creator<VideoRecentTemplate>() {
        @Override
        public VideoRecentTemplate createFromParcel(Parcel source) {
            return new VideoRecentTemplate(source);
        }

        @Override
        public VideoRecentTemplate[] newArray(int size) {
            return new VideoRecentTemplate[size];
        }
    };
}
