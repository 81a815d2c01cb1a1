package com.galrito.musicplayerandhdvideoplayer.UI.fragments;

/**
 * One video of the list handed to VideoDetayFragment as Gson JSON in its "videoListesi" argument.
 */
public class ModelPopupVideoItem {

    private String videoId;

    public String getVideoId() {
        return videoId;
    }
}
