/*
 * Event object carrying one list position, pos.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

public class VideoLongClickEvent {

    public int pos;
}
