package com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube;

import com.google.gson.annotations.SerializedName;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.trending.models.ItemYoutubeVideo;

import java.util.List;

/**
 * Gson model of one page of a videos list response (the trending chart or a lookup by ids): the
 * videos under "items" and the token of the following page, null on the last page.
 */
public class VideoList {

    @SerializedName("items")
    public List<ItemYoutubeVideo> videoItemList;

    @SerializedName("nextPageToken")
    public String nextPageToken;
}
