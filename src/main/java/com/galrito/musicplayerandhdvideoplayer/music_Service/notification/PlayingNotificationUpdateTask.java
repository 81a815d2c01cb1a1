/*
 * Packages the arguments for one update of the playing notification into a Runnable, so the update
 * can be run later or on another thread. Running it passes the captured values unchanged to
 * showNotificationWithArt.
 */
package com.galrito.musicplayerandhdvideoplayer.music_Service.notification;

import android.app.PendingIntent;

import com.galrito.musicplayerandhdvideoplayer.model.Song;

public final class PlayingNotificationUpdateTask implements Runnable{
    private final PlayingNotificationImpl24 notification;
    private final Song song;
    private final int imageSize;
    private final int playButtonResId;
    private final PendingIntent clickIntent;
    private final PendingIntent deleteIntent;
    private final String text;
    private final boolean playing;

    /**
     * References are stored as given, with no copying or null checks, so a later run uses the
     * values captured here rather than the player's current state.
     */
    public PlayingNotificationUpdateTask(PlayingNotificationImpl24 notification, Song song, int imageSize, int playButtonResId, PendingIntent clickIntent, PendingIntent deleteIntent, String text, boolean playing)
    {
        this.notification = notification;
        this.song = song;
        this.imageSize = imageSize;
        this.playButtonResId = playButtonResId;
        this.clickIntent = clickIntent;
        this.deleteIntent = deleteIntent;
        this.text = text;
        this.playing = playing;
    }

    @Override
    public final void run()
    {
        // Running the same task more than once repeats this call with the same arguments.
        notification.showNotificationWithArt(song, imageSize, playButtonResId, clickIntent, deleteIntent, text, playing);
    }
}
