/*
 * Builds a PlayerNotificationManager that uses ExoPlayer's stock notification drawables for the
 * small icon and for the play, pause, stop, rewind, fast-forward, previous and next actions. The
 * shorter constructor passes no custom action receiver. Both constructors pass null for the two
 * other arguments.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import android.content.Context;

import com.google.android.exoplayer2.ui.PlayerNotificationManager;
import com.google.android.exoplayer2.ui.R;

public class ExoPlayerNotificationManager extends PlayerNotificationManager {

    public ExoPlayerNotificationManager(Context context, String channelId, int notificationId, MediaDescriptionAdapter mediaDescriptionAdapter) {
        this(context, channelId, notificationId, mediaDescriptionAdapter, null);
    }

    public ExoPlayerNotificationManager(Context context, String channelId, int notificationId, MediaDescriptionAdapter mediaDescriptionAdapter, CustomActionReceiver customActionReceiver) {
        super(context, channelId, notificationId, mediaDescriptionAdapter, null, customActionReceiver,
                R.drawable.exo_notification_small_icon, R.drawable.exo_notification_play, R.drawable.exo_notification_pause,
                R.drawable.exo_notification_stop, R.drawable.exo_notification_rewind, R.drawable.exo_notification_fastforward,
                R.drawable.exo_notification_previous, R.drawable.exo_notification_next, null);
    }
}
