/*
 * Album list entry with no data of its own; getType returns FILTER_DUPLICATE, which marks it as
 * the filter row rather than an album.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import android.os.Parcelable;

public class FilterDuplicate extends VideoAlbumInfo implements Parcelable {
    @Override
    public int getType() {
        return FILTER_DUPLICATE;
    }
}
