/*
 * Runs SplashActivity with the test server from TestEnvironment and checks where it navigates
 * after its delay. It goes to the video folders by default, to the screen saved through
 * saveLastState otherwise, and nowhere once it has been closed early. The first launch also stores
 * country code US, makes the online tab visible and counts one launch in the rating_pref
 * preferences.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.galrito.musicplayerandhdvideoplayer.TestEnvironment;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.videos.VideoFolderActivity;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.videos.VideoListActivity;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.search.YoutubeSearchActivity;
import com.galrito.musicplayerandhdvideoplayer.util.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestEnvironment.server();
    }

    /**
     * Builds the splash and advances the main looper by six seconds of fake time so its delayed
     * navigation runs. Returns the activity it started, or null if it started none.
     */
    private Intent startSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void startSavesCountryAndFlagCountsLaunchAndOpensFolders() {
        Intent next = startSplash();
        assertEquals(VideoFolderActivity.class.getName(), next.getComponent().getClassName());
        // The country code arrives asynchronously, so the test polls until it is set instead of
        // reading it at once.
        TestEnvironment.waitFor(() -> PreferenceUtil.getInstance(app).getCountryCode() != null);
        assertEquals("US", PreferenceUtil.getInstance(app).getCountryCode());
        assertTrue(PreferenceUtil.getInstance(app).shouldOnlineTabVisible());
        // Exactly one launch is counted, as each test starts from fresh preferences.
        assertEquals(1, app.getSharedPreferences("rating_pref", Context.MODE_PRIVATE).getInt("launch_count", 0));
    }

    @Test
    public void startOpensTheLastScreen() {
        PreferenceUtil.getInstance(app).saveLastState("music");
        assertEquals(MainActivity.class.getName(), startSplash().getComponent().getClassName());
        // ALL_VIDEOS reopens VideoListActivity with the from_all_videos extra set to true.
        PreferenceUtil.getInstance(app).saveLastState(VideoListActivity.ALL_VIDEOS);
        Intent allVideos = startSplash();
        assertEquals(VideoListActivity.class.getName(), allVideos.getComponent().getClassName());
        assertTrue(allVideos.getBooleanExtra("from_all_videos", false));
        PreferenceUtil.getInstance(app).saveLastState(SplashActivity.TRENDING);
        assertEquals(YoutubeSearchActivity.class.getName(), startSplash().getComponent().getClassName());
    }

    @Test
    public void splashClosedEarlyOpensNothingLater() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // Backing out and destroying the splash before the six-second delay ends must cancel the
        // pending navigation, so nothing starts when time moves on.
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
