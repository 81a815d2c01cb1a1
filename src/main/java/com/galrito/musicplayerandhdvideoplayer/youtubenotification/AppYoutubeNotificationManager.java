/*
 * Keeps three counters in the "youtube_pref" shared preferences (video plays, notifications
 * received, notifications opened) and reports analytics and conversion events through the
 * application factory once they pass thresholds. Each increment reads the stored value, adds one
 * and commits synchronously through one shared editor. subscribeToYoutubeOpener compares its own
 * open count with the receive count that notificationReceivedCount writes, so both must be called
 * as their events happen for the ratio to mean anything.
 */
package com.galrito.musicplayerandhdvideoplayer.youtubenotification;

import android.content.Context;
import android.content.SharedPreferences;

import com.galrito.musicplayerandhdvideoplayer.Main_application;
import com.galrito.musicplayerandhdvideoplayer.fbanaltics.GAUtils;

public class AppYoutubeNotificationManager implements YoutubeNotificationManager {

    Context context;
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;


    public AppYoutubeNotificationManager(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("youtube_pref", Context.MODE_PRIVATE);
        // One editor is created here and reused by every write; each write commits right away.
        editor = prefs.edit();
    }

    @Override
    public void autoSubscribeToNotification() {
        int count = prefs.getInt("video_play_count", 0);
        // Only reads the play count; reporting starts once incrementPlayCount has stored 3 or
        // more.
        if (count > 2) {
            Main_application.getInstance().factory().getFirebaseAnalytics().sendEvent(GAUtils.ALL_TRENDING, "autoSubscribeToNotification");
            Main_application.getInstance().factory().getConversionReporter().trackAutoSubscribe();
        }
    }

    @Override
    public void incrementPlayCount() {
        int count = prefs.getInt("video_play_count", 0);
        count++;
        editor.putInt("video_play_count", count).commit();
    }

    @Override
    public void notificationReceivedCount() {
        int count = prefs.getInt("notification_receive_count", 0);
        count++;
        editor.putInt("notification_receive_count", count).commit();
    }

    @Override
    public void subscribeToYoutubeOpener() {
        int openCount = prefs.getInt("notification_open_count", 0);
        openCount++;
        editor.putInt("notification_open_count", openCount).commit();
        int receiveCount = prefs.getInt("notification_receive_count", 0);
        // Integer division: with 10 received and 3 opened, 3 > 5 fails and nothing is tracked;
        // with 0 or 1 received, half is 0, so every open is tracked, and from the fifth open on it
        // always is.
        if (openCount > 4 || openCount > (receiveCount / 2)) {
            Main_application.getInstance().factory().getConversionReporter().trackYoutubeLiked();
        }
    }
}
