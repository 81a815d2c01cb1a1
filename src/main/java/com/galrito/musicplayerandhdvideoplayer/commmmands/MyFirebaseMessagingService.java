package com.galrito.musicplayerandhdvideoplayer.commmmands;

import com.galrito.musicplayerandhdvideoplayer.UI.activities.PlaylistDetailActivity;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.trending.YouTubePlayerActivity;

import java.util.HashMap;
import java.util.Map;

public class MyFirebaseMessagingService {
    /**
     * Same string that YouTubeNotificationCommand puts as an intent extra; keep the two in step.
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

}
