/*
 * A single shared, stateless filename filter that accepts an entry exactly when
 * FileSpecUtils.hasPlayableExtension returns true for the given directory and name.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import java.io.File;
import java.io.FilenameFilter;

public final class PlayableExtensionFilter implements FilenameFilter {
    public static final PlayableExtensionFilter INSTANCE = new PlayableExtensionFilter();

    private PlayableExtensionFilter() {
    }

    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String str) {
        return FileSpecUtils.hasPlayableExtension(file, str);
    }
}
