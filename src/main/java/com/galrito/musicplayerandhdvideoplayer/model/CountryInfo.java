package com.galrito.musicplayerandhdvideoplayer.model;

import com.google.gson.annotations.SerializedName;

/**
 * The country lookup's answer; only the country code is read.
 */
public class CountryInfo {
    @SerializedName("countryCode")
    public String countryCode;
}
