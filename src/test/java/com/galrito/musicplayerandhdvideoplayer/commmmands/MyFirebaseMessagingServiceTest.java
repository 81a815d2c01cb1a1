/*
 * Covers video push messages in two ways. The first runs a raw push intent through the Firebase
 * receiver processor, which starts MyFirebaseMessagingService. The second calls
 * YouTubeNotificationCommand.execute directly with the message data. Both check the posted
 * notification's title and its saved content intent, which must open YouTubePlayerActivity with
 * the video id. The second test posts two different videos and requires each notification to open
 * its own id.
 */
package com.galrito.musicplayerandhdvideoplayer.commmmands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.galrito.musicplayerandhdvideoplayer.TestEnvironment;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.trending.YouTubePlayerActivity;
import com.google.firebase.messaging.FcmBroadcastProcessor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/**
 * A video push message, delivered as the push service's receiver does, posts a notification
 * that opens the full-screen player; each notification shown opens its own video.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Test
    public void aVideoMessageShowsANotificationOpeningThePlayer() {
        TestEnvironment.server();
        Application app = RuntimeEnvironment.getApplication();
        // The message data travels as extras beside the "from" and "google.message_id" fields of a
        // push message, addressed to the app's package.
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .setPackage(app.getPackageName())
                .addFlags(Intent.FLAG_RECEIVER_FOREGROUND)
                .putExtra("from", "123456789")
                .putExtra("google.message_id", "0:1")
                .putExtra("key", "3")
                .putExtra("title", "Ocean Waves at Sunrise")
                .putExtra("videoFileName", "dXAGo7n44yS");
        // process hands the message on by starting the messaging service. Robolectric only records
        // that start, so the test waits for it and then runs the recorded intent through a real
        // service lifecycle.
        new FcmBroadcastProcessor(app).process(push);
        TestEnvironment.waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        Robolectric.buildService(MyFirebaseMessagingService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);

        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // One message must post exactly one notification.
        TestEnvironment.waitFor(() -> shadowOf(notifications).getAllNotifications().size() == 1);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Ocean Waves at Sunrise", shadowOf(notification).getContentTitle());
        // getSavedIntent returns the intent wrapped by the PendingIntent, so its component and
        // extras can be checked.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(YouTubePlayerActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("from_gcm", false));
        assertEquals("dXAGo7n44yS", open.getStringExtra(YouTubePlayerActivity.VIDEO_FILE_NAME));
        // The received message is counted once in the "youtube_pref" preferences.
        assertEquals(1, app.getSharedPreferences("youtube_pref", 0).getInt("notification_receive_count", 0));
    }

    @Test
    public void twoVideoNotificationsEachOpenTheirOwnVideo() {
        TestEnvironment.server();
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // The command is called directly with a data map, which skips the push receiver.
        YouTubeNotificationCommand command = new YouTubeNotificationCommand(app);
        String[][] videos = {{"Ocean Waves at Sunrise", "dXAGo7n44yS"}, {"Hidden Beaches", "urR3KSWkvZs"}};
        // Ids are random in 0..9 and a repeated one replaces the notification: post until two show.
        for (int i = 0; shadowOf(notifications).getAllNotifications().size() < 2; i++) {
            // i % 2 alternates the two videos, so after a pass that replaced a notification the
            // other title is posted next.
            String[] video = videos[i % 2];
            Map<String, String> data = new HashMap<>();
            data.put("title", video[0]);
            data.put("videoFileName", video[1]);
            command.execute(data);
            // Waiting for this title before the next post ties each pass to its own notification.
            TestEnvironment.waitFor(() -> shown(notifications, video[0]) != null);
        }
        for (String[] video : videos) {
            // Each title's notification must carry its own video id.
            Intent open = shadowOf(shown(notifications, video[0]).contentIntent).getSavedIntent();
            assertEquals(video[1], open.getStringExtra(YouTubePlayerActivity.VIDEO_FILE_NAME));
        }
    }

    /**
     * Returns the first posted notification with exactly this title, or null. The waits above rely
     * on that null.
     */
    private static Notification shown(NotificationManager notifications, String title) {
        for (Notification notification : shadowOf(notifications).getAllNotifications()) {
            if (title.equals(shadowOf(notification).getContentTitle().toString())) return notification;
        }
        return null;
    }
}
