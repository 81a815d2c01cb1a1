/*
 * Holds a result's kind plus its video, channel or playlist id.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.search.models;

public class YoutubeSearchResultItemId {

    public String kind;
    public String videoId;
    public String channelId;
    public String playlistId;

}
