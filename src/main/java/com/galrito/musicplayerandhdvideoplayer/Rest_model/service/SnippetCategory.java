/*
 * Gson model of a category snippet with channel id and title; toString gives the title alone and
 * throws if it is null.
 */
package com.galrito.musicplayerandhdvideoplayer.Rest_model.service;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SnippetCategory implements Serializable {
    private static final long serialVersionUID = 4580136492270264652L;

    @SerializedName("channelId")
    public String channelId;

    @SerializedName("title")
    public String title;

    @Override
    public String toString() {
        return title.toString();
    }
}
