/*
 * Feeds ExoPlayer's playback notification. Title and text both come from the VideoTemplate at the
 * player's current window index, and tapping the notification opens VideoPlayActivity on that
 * index with the album. The list must line up with the player's playlist, since an index past its
 * end throws IndexOutOfBoundsException.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;

import java.util.ArrayList;
import java.util.List;

public class MediaDescriptorAdapter implements PlayerNotificationManager.MediaDescriptionAdapter {
    private List<VideoTemplate> mediaSource;
    private Context context;
    private VideoAlbumInfo videoAlbumInfo;

    public MediaDescriptorAdapter(ArrayList<VideoTemplate> mediaSource, Context context, VideoAlbumInfo videoAlbumInfo) {
        this.mediaSource = mediaSource;
        this.context = context;
        this.videoAlbumInfo = videoAlbumInfo;
    }


    @Override
    public String getCurrentContentTitle(Player player) {
        return mediaSource.get(player.getCurrentWindowIndex()).videoName;
    }

    @Override
    public PendingIntent createCurrentContentIntent(Player player) {
        return createPendingIntent(player, player.getCurrentWindowIndex());
    }

    @Override
    public String getCurrentContentText(Player player) {
        return mediaSource.get(player.getCurrentWindowIndex()).videoName;
    }

    @Override
    public Bitmap getCurrentLargeIcon(Player player, PlayerNotificationManager.BitmapCallback callback) {
        // No large icon is supplied, so the callback is never used.
        return null;
    }

    @Override
    public String getCurrentSubText(Player player) {
        return null;

    }

    private PendingIntent createPendingIntent(Player player, int currentIndex) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("intent_video_album", videoAlbumInfo);
        intent.putExtra("key_current", currentIndex);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
        // extras, so the notification always opens the index from the latest call.
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
