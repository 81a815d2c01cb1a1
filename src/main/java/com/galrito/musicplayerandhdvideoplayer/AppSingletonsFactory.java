/*
 * Supplies app-wide service objects, creating each on its first request and returning the cached
 * instance on every later call. It keeps the Context given at construction and passes it to the
 * connectivity, rating, YouTube notification and analytics implementations, while the network
 * manager and conversion reporter are built without one. Main_application builds one instance in
 * onCreate and exposes it through factory().
 */
package com.galrito.musicplayerandhdvideoplayer;

import android.content.Context;

import com.galrito.musicplayerandhdvideoplayer.Rating.AppPlayStoreRating;
import com.galrito.musicplayerandhdvideoplayer.Rating.PlayStoreRating;
import com.galrito.musicplayerandhdvideoplayer.conversions.AppConversionReporterImpl;
import com.galrito.musicplayerandhdvideoplayer.conversions.ConversionReporter;
import com.galrito.musicplayerandhdvideoplayer.fbanaltics.FbAnalyticsManager;
import com.galrito.musicplayerandhdvideoplayer.fbanaltics.FbAnalyticsManagerImpl;
import com.galrito.musicplayerandhdvideoplayer.network.AppConnectivityManager;
import com.galrito.musicplayerandhdvideoplayer.network.AppNetworkManager;
import com.galrito.musicplayerandhdvideoplayer.network.ConnectivityHelper;
import com.galrito.musicplayerandhdvideoplayer.network.NetworkManager;
import com.galrito.musicplayerandhdvideoplayer.youtubenotification.AppYoutubeNotificationManager;
import com.galrito.musicplayerandhdvideoplayer.youtubenotification.YoutubeNotificationManager;

class AppSingletonsFactory implements SingletonsFactory {

    /**
     * Each service field starts null and is filled by its getter on first use; the shown code
     * never resets any of them.
     */
    private PlayStoreRating playStoreRating;
    private FbAnalyticsManager mFbAnalyticsManager;
    private ConnectivityHelper connectivityHelper;

    private NetworkManager networkManager;

    private YoutubeNotificationManager appYoutubeNotificationManager;

    private ConversionReporter conversionReporter;

    /**
     * Main_application passes itself here, so services receive the application-wide Context rather
     * than an activity.
     */
    private Context mContext;

    public AppSingletonsFactory(Context context) {

        this.mContext = context;
    }

    @Override
    public ConnectivityHelper appConnectivityHelper() {
        if (connectivityHelper == null) {
            connectivityHelper = new AppConnectivityManager(mContext);
        }
        return connectivityHelper;
    }

    @Override
    public NetworkManager appNetworkManager() {
        // Built with no Context, unlike the Context-taking services.
        if (networkManager == null) {
            networkManager = new AppNetworkManager();
        }
        return networkManager;
    }

    @Override
    public PlayStoreRating appRatingManager() {
        if (playStoreRating == null) {
            playStoreRating = new AppPlayStoreRating(mContext);
        }
        return playStoreRating;
    }

    @Override
    public YoutubeNotificationManager appYoutubeNotificationManager() {
        if (appYoutubeNotificationManager == null) {
            appYoutubeNotificationManager = new AppYoutubeNotificationManager(mContext);
        }
        return appYoutubeNotificationManager;
    }



    @Override
    public ConversionReporter getConversionReporter() {
        if (conversionReporter == null) {
            // Likewise built with no Context, on the first request only.
            conversionReporter = new AppConversionReporterImpl();
        }
        return conversionReporter;
    }

    //Firebase Analytics
    @Override
    public FbAnalyticsManager getFirebaseAnalytics() {

        // Reached for example by AddToPlaylist_Dialog to send click events; the first call
        // constructs it with the stored Context.
        if (mFbAnalyticsManager == null) {
            mFbAnalyticsManager = new FbAnalyticsManagerImpl(mContext);
        }

        return mFbAnalyticsManager;
    }


}
