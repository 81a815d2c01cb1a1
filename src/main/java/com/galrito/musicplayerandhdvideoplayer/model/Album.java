package com.galrito.musicplayerandhdvideoplayer.model;

import java.util.ArrayList;

/**
 * An album: the songs of the media store that share one album id.
 */
public class Album {
    public final ArrayList<Song> songs;

    public Album(ArrayList<Song> songs) {
        this.songs = songs;
    }

    public int getId() {
        return songs.isEmpty() ? -1 : songs.get(0).albumId;
    }

    public String getTitle() {
        return songs.isEmpty() ? "" : songs.get(0).albumName;
    }
}
