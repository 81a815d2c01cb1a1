package com.galrito.musicplayerandhdvideoplayer.Rest_model;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Single shared interceptor that hands each request chain to LastFMRestClient.interceptChain; an
 * IOException is printed and passed on, so the call fails.
 */
public final class LastFmCacheInterceptor implements Interceptor {
    @Override
    public final Response intercept(Chain it) throws IOException {
        try {
            return LastFMRestClient.interceptChain(it);
        } catch (IOException exception) {
            exception.printStackTrace();
            throw exception;
        }
    }

    public static final LastFmCacheInterceptor INSTANCE = new LastFmCacheInterceptor();

    private LastFmCacheInterceptor() {
    }
}
