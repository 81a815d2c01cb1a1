/*
 * Retrofit interface for Last.fm artist.getinfo and album.getinfo requests returning LastFmArtist
 * and LastFmAlbum.
 */
package com.galrito.musicplayerandhdvideoplayer.Rest_model.service;

import com.galrito.musicplayerandhdvideoplayer.Rest_model.model.LastFmAlbum;
import com.galrito.musicplayerandhdvideoplayer.Rest_model.model.LastFmArtist;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface LastFMService {

    String API_KEY = "YOUR_LASTFM_API_KEY";

    String BASE_QUERY_PARAMETERS = "?format=json" +
            "&autocorrect=1" +
            "&api_key=" + API_KEY;

    /**
     * The Cache-Control value is sent as a request header on each call.
     */
    @GET(BASE_QUERY_PARAMETERS + "&method=artist.getinfo")
    Call<LastFmArtist> getArtistInfo(@Query("artist") String artistName,
                                     @Query("lang") String language,
                                     @Header("Cache-Control") String controlCache);

    @GET(BASE_QUERY_PARAMETERS + "&method=album.getinfo")
    Call<LastFmAlbum> getAlbumInfo(@Query("album") String albumName,
                                   @Query("artist") String artistName,
                                   @Query("lang") String language);

}
