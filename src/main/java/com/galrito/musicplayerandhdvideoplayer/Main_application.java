/*
 * Application subclass that stores itself in a static field during onCreate and builds the
 * AppSingletonsFactory, giving app-wide access through getInstance() and factory(). It also builds
 * ExoPlayer data source factories that send the "beats" user agent.
 */
package com.galrito.musicplayerandhdvideoplayer;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

public class Main_application extends MultiDexApplication {


    public static final String USER_AGENT = "beats";
    public static final String TAG = "Main_application";


    SingletonsFactory singletonsFactory;
    private static Context app;


    /**
     * Returns null before onCreate has run, since app is only set there.
     */
    public static Main_application getInstance() {
        return ((Main_application) app);
    }

    public DataSource.Factory buildDataSourceFactory(TransferListener listener) {
        // The default factory handles local and content sources itself and hands network reads to
        // the HTTP factory built below; both receive the same listener.
        return new DefaultDataSourceFactory(this, listener, buildHttpDataSourceFactory(listener));
    }

    public HttpDataSource.Factory buildHttpDataSourceFactory(TransferListener listener) {
        return new DefaultHttpDataSource.Factory().setUserAgent(USER_AGENT).setTransferListener(listener);
    }

    public SingletonsFactory factory() {
        return singletonsFactory;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        // The factory receives this Application as the Context for every service it builds.
        singletonsFactory = new AppSingletonsFactory(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
