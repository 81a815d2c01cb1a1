/*
 * The base class for the playing notification. After init it posts under one fixed id, moving the
 * service into the foreground while music plays and out of it when music stops; stop removes the
 * notification. Subclasses supply update.
 */
package com.galrito.musicplayerandhdvideoplayer.music_Service.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.music_Service.MusicService;

/**
 * The notification of the music that plays, on the "playing_notification" channel. While music
 * plays it keeps the service in the foreground; when paused it stays as a plain notification.
 */
public abstract class PlayingNotification {
    public static final int NOTIFICATION_ID = 1;
    public static final String NOTIFICATION_CHANNEL_ID = "playing_notification";

    private static final int NOTIFY_MODE_FOREGROUND = 1;
    private static final int NOTIFY_MODE_BACKGROUND = 0;

    /**
     * The mode of the last post. It is compared with the new mode to decide when to leave the
     * foreground.
     */
    private int notifyMode = NOTIFY_MODE_BACKGROUND;
    private NotificationManager notificationManager;
    protected MusicService service;
    /**
     * Set by stop, and readable by subclasses in this package.
     */
    boolean stopped;

    public synchronized void init(MusicService service) {
        this.service = service;
        notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android 8.0 (API 26); older versions post without
        // one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
        }
    }

    public abstract void update();

    public synchronized void stop() {
        stopped = true;
        // Passing true also removes the foreground notification; the cancel call then covers a
        // notification posted in background mode.
        service.stopForeground(true);
        notificationManager.cancel(NOTIFICATION_ID);
    }

    void updateNotifyModeAndPostNotification(Notification notification) {
        int newNotifyMode = service.isPlaying() ? NOTIFY_MODE_FOREGROUND : NOTIFY_MODE_BACKGROUND;
        // Only a step from foreground to background calls stopForeground(false), which keeps the
        // notification shown so notify can update it, for example when playback goes from playing
        // to paused.
        if (notifyMode != newNotifyMode && newNotifyMode == NOTIFY_MODE_BACKGROUND) {
            service.stopForeground(false);
        }
        if (newNotifyMode == NOTIFY_MODE_FOREGROUND) {
            // startForeground also posts or replaces the notification, so no separate notify call
            // is needed.
            service.startForeground(NOTIFICATION_ID, notification);
        } else {
            notificationManager.notify(NOTIFICATION_ID, notification);
        }
        notifyMode = newNotifyMode;
    }

    private void createNotificationChannel() {
        NotificationChannel channel = notificationManager.getNotificationChannel(NOTIFICATION_CHANNEL_ID);
        // The channel is created only once. An existing channel keeps its settings, which the user
        // may have changed.
        if (channel == null) {
            channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                    service.getString(R.string.playing_notification_name), NotificationManager.IMPORTANCE_LOW);
            channel.setDescription(service.getString(R.string.playing_notification_description));
            channel.enableLights(false);
            channel.enableVibration(false);
            notificationManager.createNotificationChannel(channel);
        }
    }
}
