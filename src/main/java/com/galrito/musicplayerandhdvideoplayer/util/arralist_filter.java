package com.galrito.musicplayerandhdvideoplayer.util;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;

/**
 * Delegates every decision to MusicUtil.acceptFile, using the list reference stored at
 * construction.
 */
public final class arralist_filter implements FileFilter {
    private final ArrayList files;

    public arralist_filter(ArrayList files) {
        this.files = files;
    }

    @Override
    public final boolean accept(File file) {
        return MusicUtil.acceptFile(files, file);
    }
}
