package com.galrito.musicplayerandhdvideoplayer.model;

/**
 * A library category (such as songs or playlists) with whether it is shown.
 */
public class CategoryInfo {
    public final String name;
    public boolean visible;

    public CategoryInfo(String name, boolean visible) {
        this.name = name;
        this.visible = visible;
    }
}
