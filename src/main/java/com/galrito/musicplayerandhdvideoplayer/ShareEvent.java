/*
 * Data holder for a shared file's path and whether it came from a hidden folder.
 */
package com.galrito.musicplayerandhdvideoplayer;

public class ShareEvent {


    public String filePath;
    public boolean isFromHiddenFolder;

}
