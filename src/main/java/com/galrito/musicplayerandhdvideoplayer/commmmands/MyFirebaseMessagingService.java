package com.galrito.musicplayerandhdvideoplayer.commmmands;

import com.galrito.musicplayerandhdvideoplayer.UI.activities.PlaylistDetailActivity;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.trending.YouTubePlayerActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's push messaging service. A message's data names in its "key" field what it is for;
 * "3" is a video: YouTubeNotificationCommand posts its notification, which opens
 * YouTubePlayerActivity on the data's "videoFileName".
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * The intent extra YouTubeNotificationCommand sets on the player its notification opens.
     */
    public static final String FROM_GCM = "from_gcm";
    private static final String TAG = "MyFirebaseMsgService";
    /**
     * Maps a payload key to the activity it opens; the static block below fills only the keys "2"
     * and "3".
     */
    public static Map<String, Class> keyMap = new HashMap<>();

    static {
        keyMap.put("2", PlaylistDetailActivity.class);
        keyMap.put("3", YouTubePlayerActivity.class);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        if (keyMap.get(data.get("key")) == YouTubePlayerActivity.class) {
            new YouTubeNotificationCommand(getApplicationContext()).execute(data);
        }
    }

}
