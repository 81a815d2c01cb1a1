package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import android.content.Context;

import com.google.android.exoplayer2.ui.PlayerNotificationManager;

public class ExoPlayerNotificationManager extends PlayerNotificationManager {

    public ExoPlayerNotificationManager(Context context, String channelId, int notificationId, MediaDescriptionAdapter mediaDescriptionAdapter) {
        super(context, channelId, notificationId, mediaDescriptionAdapter);
    }

    public ExoPlayerNotificationManager(Context context, String channelId, int notificationId, MediaDescriptionAdapter mediaDescriptionAdapter, CustomActionReceiver customActionReceiver) {
        super(context, channelId, notificationId, mediaDescriptionAdapter, customActionReceiver);
    }
}
