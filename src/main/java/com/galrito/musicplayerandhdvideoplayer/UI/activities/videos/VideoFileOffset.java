/*
 * Event object, posted on the event bus, that carries a picked video's list position.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

public class VideoFileOffset {
    public int pos;

    public VideoFileOffset() {
    }
}
