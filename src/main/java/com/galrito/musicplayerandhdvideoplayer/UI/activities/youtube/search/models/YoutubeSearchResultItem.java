package com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.search.models;

import com.google.gson.annotations.SerializedName;

public class YoutubeSearchResultItem {


    /**
     * The JSON key is "id", and this annotation keeps the Gson mapping after the rename.
     */
    @SerializedName("id")
    public YoutubeSearchResultItemId resultId;
    public YoutubeSearchResultItemSnippet snippet;




}
