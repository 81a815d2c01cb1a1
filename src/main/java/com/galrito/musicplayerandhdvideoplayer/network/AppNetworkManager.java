/*
 * Builds two Retrofit instances once, at construction, over a single shared OkHttpClient, and
 * hands them out through NetworkManager.
 */
package com.galrito.musicplayerandhdvideoplayer.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AppNetworkManager implements NetworkManager {

    private final Retrofit DEFAULT_RETROFIT;
    private final Retrofit DEFAULT_SUBTITLE_RETROFIT;


    public AppNetworkManager() {
        // Every request first passes ConnectivityInterceptor, so calls fail with
        // NoConnectivityException while offline. Connect attempts time out after 15 seconds and
        // reads after 30.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(new ConnectivityInterceptor())
                .readTimeout(30, TimeUnit.SECONDS)
                .connectTimeout(15, TimeUnit.SECONDS);

        OkHttpClient client = builder.build();
        DEFAULT_RETROFIT = new Retrofit.Builder()
                .baseUrl("https://www.media.example/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        // Built the same way as DEFAULT_RETROFIT, with the same base URL, client and Gson
        // converter.
        DEFAULT_SUBTITLE_RETROFIT = new Retrofit.Builder()
                .baseUrl("https://www.media.example/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    @Override
    public Retrofit getDefaultRetrofit() {
        return DEFAULT_RETROFIT;
    }

    @Override
    public Retrofit getSubtitleRetrofit() {
        return DEFAULT_SUBTITLE_RETROFIT;
    }

}
