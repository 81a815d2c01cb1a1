/*
 * Event carrying the list position of a tapped subtitle search result.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

public class SubtitleInfoOffset {
    public int pos;

    public SubtitleInfoOffset() {
    }
}
