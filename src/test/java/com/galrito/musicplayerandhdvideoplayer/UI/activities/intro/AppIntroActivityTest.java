/*
 * Checks that VideoFolderActivity starts AppIntroActivity on its first launch only. It also checks
 * that the intro has four pages, which the call-to-action button steps through before the activity
 * finishes with RESULT_OK.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.TestEnvironment;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.videos.VideoFolderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppIntroActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void foldersShowTheIntroOnce() {
        TestEnvironment.mediaStore();
        Robolectric.buildActivity(VideoFolderActivity.class).setup();
        // 100 ms of fake time is enough here for the folder screen to start the intro.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(AppIntroActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // A second folder screen in the same test finds the intro already shown and starts
        // nothing.
        Robolectric.buildActivity(VideoFolderActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void fourSlidesThenDoneFinishes() {
        AppIntroActivity intro = Robolectric.buildActivity(AppIntroActivity.class).setup().get();
        ViewPager pager = intro.findViewById(R.id.intro_pager);
        Button cta = intro.findViewById(R.id.intro_button_cta);
        assertEquals(4, pager.getAdapter().getCount());
        // The first page's label reads Video Player.
        assertEquals("Video Player", ((TextView) intro.findViewById(R.id.label)).getText().toString());
        // Three clicks move from page 0 to page 3, the last of four. There the button's text
        // becomes the done label, and one more click finishes the activity.
        for (int i = 0; i < 3; i++) cta.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, pager.getCurrentItem());
        assertEquals(intro.getString(R.string.intro_done), cta.getText().toString());
        cta.performClick();
        assertTrue(intro.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(intro).getResultCode());
    }
}
