/*
 * Holds one video folder entry for a list: its bucket id and name, video count, paths, row type
 * and display flags. The type field picks which row layout an adapter builds and defaults to the
 * folder row. The recent and duplicate-filter constants are the other two values. Instances move
 * between components as a Parcelable, but only some fields travel. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoAlbumInfo implements Parcelable {
    /**
     * Rebuilds instances through the Parcel constructor, and newArray gives an array of nulls of
     * the requested size.
     */
    public static final Creator<VideoAlbumInfo> CREATOR = new Creator<VideoAlbumInfo>() {
        @Override
        public VideoAlbumInfo createFromParcel(Parcel parcel) {
            return new VideoAlbumInfo(parcel);
        }

        @Override
        public VideoAlbumInfo[] newArray(int size) {
            return new VideoAlbumInfo[size];
        }
    };
    public static final int FILTER_DUPLICATE = 1003;
    public static final int VIDEO_ALBUM_INFO = 1001;
    public static final int VIDEO_RECENT = 1002;
    private static final long serialVersionUID = 5249791424564739973L;
    public String bucketDisplayName;
    private long bucketId;
    private String directoryParent;
    public boolean isBackgroundSelected;
    public boolean isFromNetworkStreamOption;
    public boolean isHiddenFolder;
    public boolean isRecentAvailable;
    public String hiddenDirectoryPath;
    public int pos;
    public String uri;
    private int videoCount;
    /**
     * Starts as the folder row type, so entries built with the no-arg constructor render as folder
     * rows unless the type is changed.
     */
    protected int type = VIDEO_ALBUM_INFO;

    public VideoAlbumInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, and any nonzero byte reads back
     * as true. uri, pos, directoryParent and isHiddenFolder are not in the parcel, so they keep
     * their default values here.
     */
    protected VideoAlbumInfo(Parcel parcel) {
        this.isFromNetworkStreamOption = parcel.readByte() != (byte) 0;
        this.type = parcel.readInt();
        this.isRecentAvailable = parcel.readByte() != (byte) 0;
        this.bucketId = parcel.readLong();
        this.bucketDisplayName = parcel.readString();
        this.videoCount = parcel.readInt();
        this.isBackgroundSelected = parcel.readByte() != (byte) 0;
        this.hiddenDirectoryPath = parcel.readString();
    }

    public String getBucketDisplayName() {
        return this.bucketDisplayName;
    }

    public long getBucketId() {
        return this.bucketId;
    }

    public String getUri() {
        return this.uri;
    }

    public void seturi(String uri) {
        this.uri = uri;
    }

    public String getDirectoryParent() {
        return this.directoryParent;
    }

    public String getHiddenDirectoryPath() {
        return this.hiddenDirectoryPath;
    }

    public int getType() {
        return this.type;
    }

    public int getVideoCount() {
        return this.videoCount;
    }

    public void setBucketDisplayName(String bucketDisplayName) {
        this.bucketDisplayName = bucketDisplayName;
    }

    public void setBucketId(long bucketId) {
        this.bucketId = bucketId;
    }

    public void setDirectoryParent(String directoryParent) {
        this.directoryParent = directoryParent;
    }

    public void setHiddenDirectoryPath(String hiddenDirectoryPath) {
        this.hiddenDirectoryPath = hiddenDirectoryPath;
    }

    public void setHiddenFolder(boolean isHiddenFolder) {
        this.isHiddenFolder = isHiddenFolder;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeByte(this.isFromNetworkStreamOption ? (byte) 1 : (byte) 0);
        parcel.writeInt(this.type);
        parcel.writeByte(this.isRecentAvailable ? (byte) 1 : (byte) 0);
        parcel.writeLong(this.bucketId);
        parcel.writeString(this.bucketDisplayName);
        parcel.writeInt(this.videoCount);
        parcel.writeByte(this.isBackgroundSelected ? (byte) 1 : (byte) 0);
        parcel.writeString(this.hiddenDirectoryPath);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
