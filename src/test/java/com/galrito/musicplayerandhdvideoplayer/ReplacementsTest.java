/*
 * Robolectric tests that run app code against the local test server and the media store provider
 * from TestEnvironment. One asks the YouTube service manager for trending videos under two default
 * locales and compares the answers. The other runs the video folder activity's cursor loader over
 * the sample media and counts the videos in each folder. Tests change the JVM-wide default locale,
 * and it is restored after each one.
 */
package com.galrito.musicplayerandhdvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import androidx.loader.content.CursorLoader;

import com.galrito.musicplayerandhdvideoplayer.UI.activities.videos.VideoFolderActivity;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.search.YoutubeApiService;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.search.YoutubeApiServiceManager;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.search.models.YoutubeSearchItem;
import com.galrito.musicplayerandhdvideoplayer.util.PreferenceUtil;
import com.facebook.FacebookSdk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The app's own calls answered by the replacement server and the media store replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class ReplacementsTest {
    /**
     * Read when the test instance is built, before a test changes it, so restoreLocale can put
     * back the default that later tests expect.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    private List<YoutubeSearchItem> mostPopular(Locale region) {
        // The default locale is the only input that differs between the two calls, so it must be
        // set before the request is made.
        Locale.setDefault(region);
        // One-slot holder written by whichever callback fires: it holds the list or the failure,
        // and null means no answer yet.
        Object[] result = new Object[1];
        YoutubeApiServiceManager.getInstance().searchTrendingVideos(null, "", new YoutubeApiService.YoutubeSearchResultListener() {
            @Override
            public void onFailure(Throwable th) {
                result[0] = th;
            }

            @Override
            public void onResult(List<YoutubeSearchItem> list, String str) {
                result[0] = list;
            }
        });
        // The answer arrives over a real socket, so the main looper is run until a callback fills
        // the slot. If onFailure fired, the cast below throws ClassCastException.
        TestEnvironment.waitFor(() -> result[0] != null);
        return (List<YoutubeSearchItem>) result[0];
    }

    @Test
    public void mostPopularVideosDependOnTheRegion() {
        TestEnvironment.server();
        // As YoutubeSearchActivity does before its first call: the key interceptor reads the
        // SDK's context.
        FacebookSdk.sdkInitialize(Main_application.getInstance());
        List<YoutubeSearchItem> us = mostPopular(Locale.US);
        List<YoutubeSearchItem> fr = mostPopular(Locale.FRANCE);
        assertEquals(20, us.size());
        assertTrue(us.get(0).views >= us.get(1).views);
        assertNotEquals(us.get(0).itemId, fr.get(0).itemId);
    }

    @Test
    public void folderLoaderCountsTheSampleVideosByFolder() {
        TestEnvironment.mediaStore();
        PreferenceUtil.getInstance(Main_application.getInstance()).setIntroShown();
        VideoFolderActivity activity = Robolectric.buildActivity(VideoFolderActivity.class).create().get();
        // Calls the activity's loader factory with id 1001 and runs the CursorLoader synchronously
        // on the test thread, bypassing LoaderManager.
        Cursor cursor = ((CursorLoader) activity.onCreateLoader(1001, null)).loadInBackground();
        Map<String, Integer> counts = new HashMap<>();
        // Each row holds one folder name and its count; a repeated name would overwrite the
        // earlier count in the map.
        while (cursor.moveToNext()) {
            counts.put(cursor.getString(cursor.getColumnIndex("bucket_display_name")), cursor.getInt(cursor.getColumnIndex("_count")));
        }
        assertEquals(Integer.valueOf(2), counts.get("Movies"));
        assertEquals(Integer.valueOf(1), counts.get("Camera"));
    }
}
