/*
 * A single shared filename filter with no state that accepts an entry only when
 * FileSpecUtils.hasVideoExtension returns true for the given directory and name.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import java.io.File;
import java.io.FilenameFilter;

public final class VideoExtensionFilter implements FilenameFilter {
    public static final VideoExtensionFilter INSTANCE = new VideoExtensionFilter();

    private VideoExtensionFilter() {
    }

    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String str) {
        return FileSpecUtils.hasVideoExtension(file, str);
    }
}
