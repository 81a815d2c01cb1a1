/*
 * OkHttp interceptor that aborts each request with NoConnectivityException, an IOException,
 * whenever the connectivity helper reports offline.
 */
package com.galrito.musicplayerandhdvideoplayer.network;

import com.galrito.musicplayerandhdvideoplayer.Main_application;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ConnectivityInterceptor implements Interceptor {

    private ConnectivityHelper connectivityHelper;

    /**
     * Takes the helper from the application factory, so Main_application's instance must exist
     * before this interceptor is built.
     */
    public ConnectivityInterceptor() {
        this.connectivityHelper = Main_application.getInstance().factory().appConnectivityHelper();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (!connectivityHelper.isOnline()) {
            throw new NoConnectivityException();
        }

        return chain.proceed(chain.request());
    }

}
