/*
 * Holds one video's display strings and raw numbers as public fields that list code fills and
 * reads directly. Equality has three modes, chosen by this object's own flags. Ordering puts the
 * newest modifiedDate first. Parcelable support writes a subset of the fields to a Parcel and
 * rebuilds an instance from one.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class VideoTemplate implements Comparable<VideoTemplate>, Parcelable {
    public String videoName, duration, size;
    public long modifiedDate;
    public long sizeBytes, durationLong, currentProgressRecentVideo, rowBytes;
    public int duplicateCount, pos;
    public String viewOnlyDate;
    public String videoUri;
    public boolean isSelected, isBackgroundSelected, isNewVideoAvailable, isFromHiddenFolder;
    public String dimension, videoWidth, videoHeight;
    public boolean isFromFilterDuplicate;
    public String videoId;
    public boolean isFromRename;

    @Override
    public boolean equals(Object o) {
        VideoTemplate other = (VideoTemplate) o;

        if (o != null && isFromFilterDuplicate) {
            // A null width or height on this object makes the result false, even when the other
            // object's values are null too.
            return videoWidth != null && videoHeight != null && videoWidth.equalsIgnoreCase(other.videoWidth) &&
                    videoHeight.equalsIgnoreCase(other.videoHeight) && (durationLong == other.durationLong) && rowBytes == other.rowBytes;
        } else if (o != null && isFromHiddenFolder) {
            return videoUri.equals(other.videoUri);
        } else {
            return o != null && Uri.parse(videoUri).getPath().equals(Uri.parse(other.videoUri).getPath());
        }
    }

    @Override
    public String toString() {
        return "VideoTemplate{" +
                "videoName='" + videoName + '\'' +
                ", duration='" + duration + '\'' +
                ", size='" + size + '\'' +
                ", modifiedDate=" + modifiedDate +
                ", viewOnlyDate='" + viewOnlyDate + '\'' +
                ", sizeBytes=" + sizeBytes +
                ", videoUri='" + videoUri + '\'' +
                ", durationLong=" + durationLong +
                ", currentProgressRecentVideo=" + currentProgressRecentVideo +
                ", isSelected=" + isSelected +
                ", isBackgroundSelected=" + isBackgroundSelected +
                ", dimension='" + dimension + '\'' +
                ", isNewVideoAvailable=" + isNewVideoAvailable +
                ", isFromHiddenFolder=" + isFromHiddenFolder +
                ", isFromFilterDuplicate=" + isFromFilterDuplicate +
                ", isFromRename=" + isFromRename +
                ", videoWidth='" + videoWidth + '\'' +
                ", videoHeight='" + videoHeight + '\'' +
                ", rowBytes=" + rowBytes +
                ", duplicateCount=" + duplicateCount +
                ", id='" + videoId + '\'' +
                ", pos=" + pos +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in a fixed order, and the Parcel constructor reads them back in that same
     * order. The hidden-folder and rename flags are written twice and read twice, so any added,
     * removed or reordered write must be mirrored there or later values shift.
     * isFromFilterDuplicate, rowBytes, duplicateCount and pos are not written, so a rebuilt copy
     * has their defaults.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.videoName);
        dest.writeString(this.duration);
        dest.writeString(this.size);
        dest.writeLong(this.modifiedDate);
        dest.writeString(this.viewOnlyDate);
        dest.writeLong(this.sizeBytes);
        dest.writeString(this.videoUri);
        dest.writeLong(this.durationLong);
        dest.writeLong(this.currentProgressRecentVideo);
        // Booleans travel as one byte, 1 for true and 0 for false, and the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isBackgroundSelected ? (byte) 1 : (byte) 0);
        dest.writeString(this.dimension);
        dest.writeByte(this.isNewVideoAvailable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFromHiddenFolder ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFromRename ? (byte) 1 : (byte) 0);
        dest.writeString(this.videoWidth);
        dest.writeString(this.videoHeight);
        dest.writeByte(this.isFromHiddenFolder ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFromRename ? (byte) 1 : (byte) 0);
        dest.writeString(this.videoId);
    }

    public VideoTemplate() {
    }

    protected VideoTemplate(Parcel in) {
        this.videoName = in.readString();
        this.duration = in.readString();
        this.size = in.readString();
        this.modifiedDate = in.readLong();
        this.viewOnlyDate = in.readString();
        this.sizeBytes = in.readLong();
        this.videoUri = in.readString();
        this.durationLong = in.readLong();
        this.currentProgressRecentVideo = in.readLong();
        this.isSelected = in.readByte() != 0;
        this.isBackgroundSelected = in.readByte() != 0;
        this.dimension = in.readString();
        this.isNewVideoAvailable = in.readByte() != 0;
        this.isFromHiddenFolder = in.readByte() != 0;
        this.isFromRename = in.readByte() != 0;
        this.videoWidth = in.readString();
        this.videoHeight = in.readString();
        this.isFromHiddenFolder = in.readByte() != 0;
        this.isFromRename = in.readByte() != 0;
        this.videoId = in.readString();
    }

    /**
     * Parcelable requires this so Android can rebuild single instances, and arrays of them, from a
     * parcel.
     */
    public static final Creator<VideoTemplate> CREATOR = new Creator<VideoTemplate>() {
        @Override
        public VideoTemplate createFromParcel(Parcel source) {
            return new VideoTemplate(source);
        }

        @Override
        public VideoTemplate[] newArray(int size) {
            return new VideoTemplate[size];
        }
    };

    /**
     * Sorts newest first: with this.modifiedDate 100 and another.modifiedDate 200 it returns 1,
     * which places this after another. Equal dates give 0.
     */
    @Override
    public int compareTo(VideoTemplate another) {
        if (another.modifiedDate == this.modifiedDate)
            return 0;
        else
            return another.modifiedDate > this.modifiedDate ? 1 : -1;
    }
}
