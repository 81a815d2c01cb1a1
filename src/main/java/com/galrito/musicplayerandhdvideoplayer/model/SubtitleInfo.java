package com.galrito.musicplayerandhdvideoplayer.model;

import com.google.gson.annotations.SerializedName;

/**
 * One subtitle file of an OpenSubtitles search result. Gson fills the three names from the JSON
 * keys of the REST API; the checked flag is the row's selection in the result list only.
 */
public class SubtitleInfo {
    @SerializedName("SubFileName")
    public String fileName;
    @SerializedName("SubDownloadLink")
    public String downlaodLink;
    @SerializedName("MovieName")
    public String movieName;

    private transient boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
