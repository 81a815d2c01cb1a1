package com.galrito.musicplayerandhdvideoplayer.model;

import java.util.ArrayList;

/**
 * An artist: the songs of the media store that share one artist id.
 */
public class Artist {
    private final ArrayList<Song> songs;

    public Artist(ArrayList<Song> songs) {
        this.songs = songs;
    }

    public ArrayList<Song> getSongs() {
        return songs;
    }

    public String getName() {
        return songs.isEmpty() ? "" : songs.get(0).artistName;
    }
}
