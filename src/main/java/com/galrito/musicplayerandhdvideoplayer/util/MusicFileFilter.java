/*
 * Adapts MusicUtil.acceptFile to the FileFilter interface: each accept call passes the held
 * song-path list along with the file, so MusicUtil makes the decision.
 */
package com.galrito.musicplayerandhdvideoplayer.util;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;

public final class MusicFileFilter implements FileFilter {
    private final ArrayList songPaths;

    public MusicFileFilter(ArrayList songPaths) {
        this.songPaths = songPaths;
    }

    @Override
    public final boolean accept(File file) {
        return MusicUtil.acceptFile(songPaths, file);
    }
}
