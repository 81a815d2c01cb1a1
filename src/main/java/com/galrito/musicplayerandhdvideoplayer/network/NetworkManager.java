/*
 * Supplies the Retrofit instances for general and subtitle requests.
 */
package com.galrito.musicplayerandhdvideoplayer.network;

import retrofit2.Retrofit;

public interface NetworkManager {
    Retrofit getDefaultRetrofit();
    Retrofit getSubtitleRetrofit();
}
