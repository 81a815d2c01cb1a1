package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Shared, stateless filter. It accepts a name exactly when FileSpecUtils.hasPlayableExtension
 * does.
 */
public final class file_filter_spec implements FilenameFilter {
    public static final file_filter_spec INSTANCE = new file_filter_spec();

    private file_filter_spec() {
    }

    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String str) {
        return FileSpecUtils.hasPlayableExtension(file, str);
    }
}
