/*
 * Holds one thumbnail's image url and its pixel height and width.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.search.models;

public class YoutubeSearchResultItemThumbnail {

    public String url;
    public int height;
    public int width;

}
