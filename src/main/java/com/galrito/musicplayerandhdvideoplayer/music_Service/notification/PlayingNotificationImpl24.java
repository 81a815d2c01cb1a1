/*
 * Builds and posts the media-style playback notification for the music service. update() reads the
 * current song and play state, derives the title text, the play/pause icon and the tap and dismiss
 * intents, then queues a PlayingNotificationUpdateTask on the UI thread. showNotificationWithArt()
 * loads album art through Glide. The target's update() then assembles the notification with
 * previous, play/pause, next and favorite actions, and posts it only while the inherited stopped
 * flag is false. Each action button is a service PendingIntent from retrievePlaybackAction().
 */
package com.galrito.musicplayerandhdvideoplayer.music_Service.notification;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.palette.graphics.Palette;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.MainActivity;
import com.galrito.musicplayerandhdvideoplayer.glide.SongGlideRequest;
import com.galrito.musicplayerandhdvideoplayer.glide.palette.BitmapPaletteWrapper;
import com.galrito.musicplayerandhdvideoplayer.model.Song;
import com.galrito.musicplayerandhdvideoplayer.music_Service.MusicService;
import com.galrito.musicplayerandhdvideoplayer.util.MusicUtil;
import com.galrito.musicplayerandhdvideoplayer.util.PreferenceUtil;

public class PlayingNotificationImpl24 extends PlayingNotification {

    /**
     * Picks the filled heart when the service's current song is a favorite and the outline heart
     * otherwise, and is read each time the notification is rebuilt.
     */
    public int getFavoriteIcon() {
        if (MusicUtil.isFavorite(service, service.getCurrentSong())) {
            return R.drawable.ic_favorite_white_24dp;
        }
            return R.drawable.ic_favorite_border_white_24dp;

    }

    /**
     * Wraps an action string in an explicit intent to MusicService. Every call uses request code
     * 0, so the PendingIntents stay distinct only through their differing action strings, which
     * take part in intent matching.
     */
    public PendingIntent retrievePlaybackAction(final String action) {
        final ComponentName serviceName = new ComponentName(service, MusicService.class);
        Intent intent = new Intent(action);
        intent.setComponent(serviceName);
        return PendingIntent.getService(service, 0, intent, 0);
    }

    public void showNotificationWithArt(Song song, int bigNotificationImageSize,
                                        int playButtonResId, PendingIntent clickIntent,
                                        PendingIntent deleteIntent, String text, boolean canPlay) {

        // Target sized to a square of bigNotificationImageSize pixels. The success and failure
        // callbacks both funnel into the same update(), so a notification is posted either way.
        final SimpleTarget target = new SimpleTarget<BitmapPaletteWrapper>(bigNotificationImageSize, bigNotificationImageSize) {
            @Override
            public void onResourceReady(final BitmapPaletteWrapper resource,
                                        GlideAnimation<? super BitmapPaletteWrapper> glideAnimation) {
                Palette palette = resource.getPalette();
                // The accent color falls back from the vibrant swatch to the muted swatch, and to
                // transparent when the palette has neither.
                update(resource.getBitmap(), palette.getVibrantColor(palette.getMutedColor(Color.TRANSPARENT)));
            }

            @Override
            public void onLoadFailed(Exception e, final Drawable errorDrawable) {
                update(null, Color.TRANSPARENT);
            }

            private void update(Bitmap bitmap, int color) {
                // Missing art, as after a failed load, is replaced by the logo_splash drawable, so
                // the large icon is never null.
                if (bitmap == null) {
                    bitmap = BitmapFactory.decodeResource(service.getResources(), R.drawable.logo_splash);
                }


                NotificationCompat.Action playPauseAction = new NotificationCompat.Action(playButtonResId,
                        service.getString(R.string.action_play_pause),
                        retrievePlaybackAction(MusicService.ACTION_TOGGLE_PAUSE));

                final NotificationCompat.Action prevAction = new NotificationCompat.Action(R.drawable.ic_skip_previous_white_24dp,
                        service.getString(R.string.action_previous),
                        retrievePlaybackAction(MusicService.ACTION_REWIND));

                final NotificationCompat.Action nextAction = new NotificationCompat.Action(R.drawable.ic_skip_next_white_24dp,
                        service.getString(R.string.action_next),
                        retrievePlaybackAction(MusicService.ACTION_SKIP));

                final NotificationCompat.Action favoAction = new NotificationCompat.Action(getFavoriteIcon(),
                        service.getString(R.string.action_toggle_favorite),
                        retrievePlaybackAction(MusicService.ACTION_FAVO));

                // Action order matters: indices 0, 1 and 2 (prev, play/pause, next) are the ones
                // the compact view below shows, so favorite appears only when expanded. The
                // notification is ongoing only while canPlay is true; otherwise the user can
                // dismiss it, which sends deleteIntent.
                NotificationCompat.Builder builder = new NotificationCompat.Builder(service, NOTIFICATION_CHANNEL_ID)
                        .setSmallIcon(R.drawable.logo_only)
                        .setLargeIcon(bitmap)
                        .setContentIntent(clickIntent)
                        .setDeleteIntent(deleteIntent)
                        .setContentTitle(service.getString(R.string.app_name))
                        .setContentText(text)
                        .setOngoing(canPlay)
                        .setShowWhen(false)
                        .addAction(prevAction)
                        .addAction(playPauseAction)
                        .addAction(nextAction)
                        .addAction(favoAction);


                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    androidx.media.app.NotificationCompat.MediaStyle mediaStyle = new androidx.media.app.NotificationCompat.MediaStyle()
                            .setMediaSession(service.getMediaSession().getSessionToken())
                            .setShowActionsInCompactView(0, 1, 2);

                    builder.setStyle(mediaStyle)
                            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

                    // Tinting with the palette color happens only up to API 26 and only when the
                    // colored-notification preference is on.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O && PreferenceUtil.getInstance(service).coloredNotification()) {
                        builder.setColor(color);
                    }
                }

                // Glide may deliver after the notification was stopped, and this check keeps a
                // late callback from reposting it.
                if (!stopped) {
                    updateNotifyModeAndPostNotification(builder.build());
                }
            }
        };


        // Requests the song's art with logo_splash as the default image and attaches a generated
        // palette, so onResourceReady can read colors from it.
        SongGlideRequest.Builder.from(Glide.with(service), song)
                .checkIgnoreMediaStore(service)
                .defautImage(R.drawable.logo_splash)
                .generatePalette(service).build()
                .into(target);
    }

    /**
     * Rebuilds the whole notification, so getFavoriteIcon() is read again for the new favorite
     * state.
     */
    public void toggleFavourite() {
        update();
    }

    /**
     * Clears stopped first, so that the art load started from this call is allowed to post its
     * notification.
     */
    public synchronized void update() {
        stopped = false;

        final Song song = service.getCurrentSong();
        String albumName = song.albumName;
        String artistName = song.artistName;
        boolean isPlaying = service.isPlaying();

        // For example, title Yesterday with album Help! gives "Yesterday - Help!", while an empty
        // or null album gives just "Yesterday".
        String notificationTitle = TextUtils.isEmpty(albumName) ? song.title : song.title + " - " + albumName;

        final int playButtonResId = isPlaying ? R.drawable.ic_pause_white_24dp : R.drawable.ic_play_arrow_white_24dp;

        Intent action = new Intent(service,MainActivity.class);
        action.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Tapping the notification opens MainActivity in a new task and clears any activities
        // above an existing instance.
        PendingIntent clickIntent = PendingIntent.getActivity(service, 0, action, 0);

        final ComponentName serviceName = new ComponentName(service, MusicService.class);
        Intent intent = new Intent(MusicService.ACTION_QUIT);
        intent.setComponent(serviceName);
        // Dismissing the notification sends ACTION_QUIT to MusicService.
        PendingIntent deleteIntent = PendingIntent.getService(service, 0, intent, 0);
        final int bigNotificationImageSize = service.getResources().getDimensionPixelSize(R.dimen.notification_big_image_size);
        service.runOnUiThread(new PlayingNotificationUpdateTask(this,song,bigNotificationImageSize,playButtonResId,clickIntent,deleteIntent,notificationTitle,isPlaying));
    }
}
