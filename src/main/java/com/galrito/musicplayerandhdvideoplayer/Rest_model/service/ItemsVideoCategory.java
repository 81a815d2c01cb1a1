/*
 * Gson model of one video category item, an id plus a snippet; toString joins the id and snippet
 * title with no separator.
 */
package com.galrito.musicplayerandhdvideoplayer.Rest_model.service;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ItemsVideoCategory implements Serializable {
    private static final long serialVersionUID = -8687231969314916286L;

    @SerializedName("id")
    public String itemId;

    @SerializedName("snippet")
    public SnippetCategory snippet;

    @Override
    public String toString() {
        return itemId.toString() + snippet.toString();
    }
}
