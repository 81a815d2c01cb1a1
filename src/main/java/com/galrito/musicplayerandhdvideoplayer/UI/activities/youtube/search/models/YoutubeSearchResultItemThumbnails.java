/*
 * Groups three thumbnail sizes; the JSON key "default" is a Java keyword, so Gson maps it to
 * _default.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.search.models;

import com.google.gson.annotations.SerializedName;

public class YoutubeSearchResultItemThumbnails {

    @SerializedName("default")
    public YoutubeSearchResultItemThumbnail _default;

    public YoutubeSearchResultItemThumbnail medium;
    public YoutubeSearchResultItemThumbnail high;


}
