/*
 * Three search result kinds, each paired with a fixed integer code from 0 to 2.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.search.models;

public enum YoutubeSearchItemType {

    VIDEO(0),
    CHANNEL(1),
    PLAYLIST(2);

    int type;

    YoutubeSearchItemType(int type) {
        this.type = type;
    }

    public int getType() {
        return this.type;
    }

}
