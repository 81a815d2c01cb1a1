/*
 * Sorts videos by videoName ignoring case, so "b.mp4" comes before "C.mp4"; a null name on either
 * side throws NullPointerException.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import java.util.Comparator;

class NameComparator implements Comparator<VideoTemplate> {
    @Override
    public int compare(VideoTemplate first, VideoTemplate second) {
        return first.videoName.compareToIgnoreCase(second.videoName);
    }

}
