package com.galrito.musicplayerandhdvideoplayer;

import com.galrito.musicplayerandhdvideoplayer.Rating.PlayStoreRating;
import com.galrito.musicplayerandhdvideoplayer.conversions.ConversionReporter;
import com.galrito.musicplayerandhdvideoplayer.fbanaltics.FbAnalyticsManager;
import com.galrito.musicplayerandhdvideoplayer.network.ConnectivityHelper;
import com.galrito.musicplayerandhdvideoplayer.network.NetworkManager;
import com.galrito.musicplayerandhdvideoplayer.youtubenotification.YoutubeNotificationManager;

/**
 * Access point for app-wide services, reached through Main_application.factory().
 * AppSingletonsFactory returns the same instance on repeated calls to any given method.
 */
public interface SingletonsFactory {


    //Firebase Analytics
    FbAnalyticsManager getFirebaseAnalytics();

    //app connectivity helper
    ConnectivityHelper appConnectivityHelper();

    //network manager
    NetworkManager appNetworkManager();

    //app rating manager
    PlayStoreRating appRatingManager();

    //app youtube notification manager
    YoutubeNotificationManager appYoutubeNotificationManager();

    //conversion reporter
    ConversionReporter getConversionReporter();



}
