/*
 * Holds a search result's descriptive fields, which YoutubeSearchItem.map copies into its flat
 * record.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.search.models;

public class YoutubeSearchResultItemSnippet {

    public String channelId;
    public String publishedAt;
    public String title;
    public String description;
    public YoutubeSearchResultItemThumbnails thumbnails;

    public String channelTitle;

}
