/*
 * Holds one page of search results, with tokens for the neighboring pages and page counts.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.search.models;

import java.util.List;

public class YoutubeSearchListResponse {


    public String nextPageToken;
    public String prevPageToken;
    public PageInfo pageInfo;
    public List<YoutubeSearchResultItem> items;
    public String regionCode;

}
