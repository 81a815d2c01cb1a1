/*
 * Plain row data: a display name, a path, and whether the entry is a directory.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

public class DirectoryTemplate {
    public boolean isDirectory;
    public String directoryName;
    public String path;
}
