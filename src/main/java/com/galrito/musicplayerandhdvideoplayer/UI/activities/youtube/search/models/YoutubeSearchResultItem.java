package com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.search.models;

import com.google.gson.annotations.SerializedName;

public class YoutubeSearchResultItem {


    /**
     * The JSON key is "id", which this annotation maps to resultId.
     */
    @SerializedName("id")
    public YoutubeSearchResultItemId resultId;
    public YoutubeSearchResultItemSnippet snippet;




}
