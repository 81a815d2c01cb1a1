/*
 * Retrofit interface that fetches a JSON list of SubtitleInfo from a full URL given by the caller,
 * sending fixed Accept and User-Agent headers; OPEN_SUBTITLES_SERVER holds the search endpoint.
 */
package com.galrito.musicplayerandhdvideoplayer.Rest_model.service;

import com.galrito.musicplayerandhdvideoplayer.model.SubtitleInfo;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Url;

public interface SubtitleService {


    public final static String OPEN_SUBTITLES_SERVER = "https://rest.opensubtitles.org/search";

    @Headers({"Accept: application/json",
            "User-Agent: beatsvideo v1.0"})
    @GET
    Call<List<SubtitleInfo>> getSubtitle(@Url String url);

}
