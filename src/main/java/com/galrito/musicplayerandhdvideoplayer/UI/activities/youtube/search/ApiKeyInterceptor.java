/*
 * OkHttp interceptor that passes every request chain to
 * YoutubeApiServiceManager.addApiKeyParameter and returns that method's response, shared through
 * one instance because the constructor is private.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.search;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class ApiKeyInterceptor implements Interceptor {
    public static final ApiKeyInterceptor instance = new ApiKeyInterceptor();

    private ApiKeyInterceptor() {
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        return YoutubeApiServiceManager.addApiKeyParameter(chain);
    }
}
