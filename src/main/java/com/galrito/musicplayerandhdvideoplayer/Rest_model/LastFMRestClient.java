package com.galrito.musicplayerandhdvideoplayer.Rest_model;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Client side of the Last.fm calls in LastFMService.
 */
public class LastFMRestClient {

    /**
     * Artist and album texts rarely change, so a request that sets no Cache-Control header of its
     * own may be answered from the cache for up to a year. Failures reach the caller.
     */
    public static Response interceptChain(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        if (request.header("Cache-Control") == null) {
            request = request.newBuilder()
                    .header("Cache-Control", "max-age=31536000, max-stale=31536000")
                    .build();
        }
        return chain.proceed(request);
    }
}
