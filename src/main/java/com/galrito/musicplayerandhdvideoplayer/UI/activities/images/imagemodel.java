/*
 * Holds the name, path, date, type, size and destination path of one listed file as strings, with
 * no checks or conversions. The name and path fields are public, so they can be read or set either
 * directly or through their accessors.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.images;

import java.io.Serializable;

/**
 * One file of the screenshot folder as the browser lists it. It travels to Image_Screen as a
 * Serializable extra ("status_info").
 */
public class imagemodel implements Serializable {
    /**
     * A fixed value keeps Java serialization treating changed versions of this class as
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * These are public as well as exposed by accessors; both ways read and write the same field.
     */
    public String mFileName;
    public String mFilePath;
    private String mDate;
    private String mStatusType;
    private String mFileSize;
    private String mDestPath;

    public String getFileName() {
        return mFileName;
    }

    public void setFileName(String fileName) {
        mFileName = fileName;
    }

    public String getDate() {
        return mDate;
    }

    public void setDate(String date) {
        mDate = date;
    }

    public String getStatusType() {
        return mStatusType;
    }

    public void setStatusType(String statusType) {
        mStatusType = statusType;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public void setFilePath(String filePath) {
        mFilePath = filePath;
    }

    public String getFileSize() {
        return mFileSize;
    }

    public void setFileSize(String fileSize) {
        mFileSize = fileSize;
    }

    public String getDestPath() {
        return mDestPath;
    }

    public void setDestPath(String destPath) {
        mDestPath = destPath;
    }
}
