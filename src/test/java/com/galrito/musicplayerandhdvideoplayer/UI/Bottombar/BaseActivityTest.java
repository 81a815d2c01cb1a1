/*
 * Robolectric tests of the navigation shared by the app's screens, run through VideoFolderActivity
 * over the sample media with the intro already marked as shown. Bottom tabs and drawer items are
 * triggered directly. The intent each one starts is then read from the application's record of
 * started activities after half a second of looper time. The exit sheet opened by back and the
 * rate dialog are driven by clicking their buttons. The tests check what each button saves in
 * preferences, which activity it starts or which service it stops, and whether the screen
 * finishes.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.Bottombar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;

import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.TestEnvironment;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.MainActivity;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.SettingsActivity;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.images.Images_snapactivity;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.videos.VideoFolderActivity;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.videos.VideoListActivity;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.videos.VideoPlayActivity;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.youtube.search.YoutubeSearchActivity;
import com.galrito.musicplayerandhdvideoplayer.music_Service.MusicService;
import com.galrito.musicplayerandhdvideoplayer.util.PreferenceUtil;
import com.raltebex.appthemehelper.theme.ThemeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private VideoFolderActivity folders;
    /**
     * The same activity typed as BaseActivity, used to reach exitDialog.
     */
    private BaseActivity shell;

    @Before
    public void setUp() {
        TestEnvironment.mediaStore();
        // Set before the activity is built, so that creating it finds the intro already shown.
        PreferenceUtil.getInstance(app).setIntroShown();
        folders = Robolectric.buildActivity(VideoFolderActivity.class).setup().get();
        shell = folders;
    }

    private Intent next() {
        // Half a second of looper time lets posted or delayed navigation run.
        // getNextStartedActivity removes the intent it returns, so each call consumes one, and
        // callers throw on null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return shadowOf(app).getNextStartedActivity();
    }

    private String tab(int id) {
        // Selecting the item runs the same listener a tap would, so this returns the class that
        // the tab starts.
        folders.navigationBottomView.setSelectedItemId(id);
        return next().getComponent().getClassName();
    }

    private Intent drawer(int id) {
        MenuItem item = folders.navigationView.getMenu().findItem(id);
        // Calls the drawer handler directly instead of clicking the menu, so the drawer never has
        // to be opened.
        folders.onDrawerItemSelected(item);
        return next();
    }

    @Test
    public void everyTabAndDrawerItemOpensItsScreen() {
        assertEquals(VideoListActivity.class.getName(), tab(R.id.nav_all_videos_tab));
        assertEquals(MainActivity.class.getName(), tab(R.id.nav_music_tab));
        assertEquals(YoutubeSearchActivity.class.getName(), tab(R.id.nav_trending_tab));

        assertEquals(VideoFolderActivity.class.getName(), drawer(R.id.nav_videos).getComponent().getClassName());
        // These two items are told apart by boolean extras rather than by the class they start.
        assertTrue(drawer(R.id.nav_all_videos).getBooleanExtra("from_all_videos", false));
        assertTrue(drawer(R.id.nav_filter_duplicate).getBooleanExtra("filter_duplicate", false));
        assertEquals(MainActivity.class.getName(), drawer(R.id.nav_library).getComponent().getClassName());
        assertEquals(YoutubeSearchActivity.class.getName(), drawer(R.id.nav_trending).getComponent().getClassName());
        assertEquals(Images_snapactivity.class.getName(), drawer(R.id.nav_image).getComponent().getClassName());
        assertEquals(VideoPlayActivity.class.getName(), drawer(R.id.nav_videos_network).getComponent().getClassName());
        assertEquals(ThemeActivity.class.getName(), drawer(R.id.nav_theme).getComponent().getClassName());
        assertEquals(SettingsActivity.class.getName(), drawer(R.id.nav_settings).getComponent().getClassName());
        // The share item's started intent carries the actual share intent in EXTRA_INTENT, which
        // is the one checked here.
        Intent share = drawer(R.id.nav_share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.galrito.musicplayerandhdvideoplayer"));

        // The items above and nav_rate_us are all it shows: the music home's own four are gone.
        for (int music : new int[]{R.id.nav_folders, R.id.nav_last_added, R.id.nav_history, R.id.nav_favourite}) {
            assertNull(folders.navigationView.getMenu().findItem(music));
        }
        // Ten items are checked above, plus nav_rate_us, which makes 11; adding or removing any
        // drawer item breaks this count.
        assertEquals(11, folders.navigationView.getMenu().size());
    }

    @Test
    public void networkStreamItemHidesWhenTheFlagIsOff() {
        assertNotNull(folders.navigationView.getMenu().findItem(R.id.nav_videos_network));
        // The flag only takes effect when the menu is rebuilt, so the menu is invalidated and the
        // looper idled to run the posted rebuild.
        PreferenceUtil.getInstance(app).setOnlineTabVisbilty(false);
        folders.invalidateOptionsMenu();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(folders.navigationView.getMenu().findItem(R.id.nav_videos_network));
    }

    @Test
    public void exitSheetExitSavesTheStateAndStopsTheMusic() {
        // On this screen, back opens the exit sheet instead of finishing.
        folders.onBackPressed();
        assertTrue(shell.exitDialog.isShowing());
        shell.exitDialog.findViewById(R.id.exitapp).performClick();
        assertTrue(folders.isFinishing());
        assertEquals("video", PreferenceUtil.getInstance(app).getLastState());
        assertTrue(PreferenceUtil.getInstance(app).getAppExitTime() > 0);
        // getNextStoppedService removes the stop record it returns, so one exit must record
        // exactly this stop first.
        assertEquals(MusicService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void exitSheetRateUsOpensTheStoreAndNoCloses() {
        folders.onBackPressed();
        shell.exitDialog.findViewById(R.id.rateus).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        // The sheet's rate button uses the web store address, while the rate dialog below uses the
        // market scheme; both end in this package name.
        assertEquals("http://play.google.com/store/apps/details?id=" + app.getPackageName(), store.getDataString());
        assertTrue(folders.isFinishing());

        // A new activity is needed because the first one is already finishing. Neither rate nor No
        // saved a last state in this test, unlike the exit button.
        VideoFolderActivity other = Robolectric.buildActivity(VideoFolderActivity.class).setup().get();
        other.onBackPressed();
        ((BaseActivity) other).exitDialog.findViewById(R.id.no).performClick();
        assertTrue(other.isFinishing());
        assertNull(PreferenceUtil.getInstance(app).getLastState());
    }

    @Test
    public void rateDialogYesOpensTheStoreAndLaterResetsTheCounters() {
        // ShadowDialog.getLatestDialog returns the dialog opened most recently, so each pick of
        // this item is read back the same way.
        drawer(R.id.nav_rate_us);
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.rate_us);
        dialog.performClick();
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());
        assertTrue(app.getSharedPreferences("rating_pref", Context.MODE_PRIVATE).getBoolean("dont_show_again", false));

        drawer(R.id.nav_rate_us);
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Close leaves app_action_count in rating_pref at 5, which the second pick's dialog wrote.
        assertEquals(5, app.getSharedPreferences("rating_pref", Context.MODE_PRIVATE).getInt("app_action_count", 0));
    }
}
