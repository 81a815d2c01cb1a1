/*
 * Runs MusicService through MusicTestSupport, which creates it with every file reported as a 3 s
 * track and binds it, over the media store that TestEnvironment.mediaStore() sets up. Notification
 * actions are fired by replaying the saved intents of their PendingIntents as start commands on
 * the same controller, then idling the main looper. The tests check play and pause, next and
 * previous, favourite toggling with its icon, the pause action, dismissal stopping the service,
 * the rewind rule, and track completion moving on and stopping at the end of the queue.
 */
package com.galrito.musicplayerandhdvideoplayer.music_Service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.galrito.musicplayerandhdvideoplayer.Loader.SongLoader;
import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.TestEnvironment;
import com.galrito.musicplayerandhdvideoplayer.model.Song;
import com.galrito.musicplayerandhdvideoplayer.model.smartplaylist.HistoryPlaylist;
import com.galrito.musicplayerandhdvideoplayer.music_Service.notification.PlayingNotification;
import com.galrito.musicplayerandhdvideoplayer.util.MusicUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.ArrayList;

/**
 * The music service plays the queue, posts the playing notification, and answers its actions
 * and the video player's pause.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicServiceTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    private ServiceController<MusicService> controller;
    private MusicService service;
    private ArrayList<Song> songs;

    @Before
    public void setUp() {
        // The media store is filled before the service starts and before the songs are read from
        // it.
        TestEnvironment.mediaStore();
        controller = MusicTestSupport.startService();
        service = controller.get();
        songs = SongLoader.getAllSongs(app);
    }

    /**
     * Returns the playing notification by its fixed id, or null when none is posted.
     */
    private Notification notification() {
        return shadowOf(notifications).getNotification(PlayingNotification.NOTIFICATION_ID);
    }

    /**
     * The PendingIntent is not sent. Its saved intent is delivered straight to the service
     * instead.
     */
    private void send(PendingIntent pendingIntent) {
        send(shadowOf(pendingIntent).getSavedIntent());
    }

    private void send(Intent intent) {
        // Every command uses start id 0, and idling lets the posted handling finish before the
        // asserts.
        controller.withIntent(intent).startCommand(0, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void notificationActionsControlPlayback() {
        // openQueue with index 0 and true starts playing the first song.
        service.openQueue(songs, 0, true);
        TestEnvironment.waitFor(() -> notification() != null);
        Notification shown = notification();
        assertEquals(PlayingNotification.NOTIFICATION_CHANNEL_ID, shown.getChannelId());
        assertEquals("Night Walk - Coastline", shown.extras.getString(Notification.EXTRA_TEXT));
        Notification.Action[] actions = shown.actions;
        // The sends below use the actions by position: 0 previous, 1 play/pause, 2 next and 3
        // favourite.
        assertEquals(app.getString(R.string.action_toggle_favorite), actions[3].title.toString());

        // Sending play/pause twice pauses and then plays again.
        send(actions[1].actionIntent);
        assertFalse(service.isPlaying());
        send(actions[1].actionIntent);
        assertTrue(service.isPlaying());
        send(actions[2].actionIntent);
        assertEquals(songs.get(1), service.getCurrentSong());
        send(actions[0].actionIntent);
        assertEquals(songs.get(0), service.getCurrentSong());

        send(actions[3].actionIntent);
        assertTrue(MusicUtil.isFavorite(app, songs.get(0)));
        // The icon changes with a later notification update, so the test waits for it instead of
        // reading at once.
        TestEnvironment.waitFor(() -> notification().actions[3].getIcon().getResId() == R.drawable.ic_favorite_white_24dp);
        send(actions[3].actionIntent);
        assertFalse(MusicUtil.isFavorite(app, songs.get(0)));

        // ACTION_PAUSE, sent without a component, reaches the service through startCommand and
        // pauses playback.
        send(new Intent(MusicService.ACTION_PAUSE));
        assertFalse(service.isPlaying());

        // After the delete intent, the notification is gone and the service has stopped itself.
        send(shown.deleteIntent);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(notification());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void rewindRestartsASongUnderWayElseGoesBack() {
        service.openQueue(songs, 0, true);
        // At 2.5 s into a 3 s track the song is under way, so the first back restarts it: same
        // song, progress near 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        service.back();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(songs.get(0), service.getCurrentSong());
        assertTrue(service.getSongProgressMillis() < 100);
        // Right after the restart, back goes to the previous song. From index 0 it wraps to index
        // 2, the last of the three.
        service.back();
        assertEquals(songs.get(2), service.getCurrentSong());
    }

    @Test
    public void finishedSongHandsOverToTheNextAndTheLastStops() {
        service.openQueue(songs, 1, true);
        // The track length plus 100 ms lets the song at index 1 finish and hand over to index 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MusicTestSupport.TRACK_MILLIS + 100));
        assertEquals(2, service.getPosition());
        // History lists the newest first, so song 2 comes before song 1.
        ArrayList<Song> history = new HistoryPlaylist(app).getSongs(app);
        assertEquals(songs.get(2), history.get(0));
        assertEquals(songs.get(1), history.get(1));

        service.openQueue(songs, 2, true);
        // Starting at the last index, completion keeps the position at 2 and stops instead of
        // wrapping around.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MusicTestSupport.TRACK_MILLIS + 100));
        assertEquals(2, service.getPosition());
        assertFalse(service.isPlaying());
    }
}
