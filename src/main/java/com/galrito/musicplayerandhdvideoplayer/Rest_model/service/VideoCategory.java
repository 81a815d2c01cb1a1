/*
 * Gson and Serializable model of a video category response: kind, etag, id and an items list of
 * ItemsVideoCategory; the fixed serialVersionUID keeps serialized copies readable.
 */
package com.galrito.musicplayerandhdvideoplayer.Rest_model.service;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VideoCategory implements Serializable {
    private static final long serialVersionUID = 5705174040845099987L;
    @SerializedName("kind")
    public String kind;

    @SerializedName("etag")
    public String etag;

    @SerializedName("id")
    public String categoryId;

    @SerializedName("items")
    public List<ItemsVideoCategory> videoCategoryList;
}
