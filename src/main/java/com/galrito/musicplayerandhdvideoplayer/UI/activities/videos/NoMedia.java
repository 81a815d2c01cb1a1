/*
 * Folder summary filled by isDirHaveVideo; the fields keep their defaults when no playable file is
 * found.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

public class NoMedia {
    public String directoryPath;
    public int size;
    public boolean isDir;
    public String directoryName;
}
