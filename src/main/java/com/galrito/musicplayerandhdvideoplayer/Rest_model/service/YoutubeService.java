/*
 * Retrofit interface that fetches CountryInfo from a full URL given by the caller.
 */
package com.galrito.musicplayerandhdvideoplayer.Rest_model.service;

import com.galrito.musicplayerandhdvideoplayer.model.CountryInfo;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface YoutubeService {

    @GET
    Call<CountryInfo> getCountryCode(@Url String url);
}
