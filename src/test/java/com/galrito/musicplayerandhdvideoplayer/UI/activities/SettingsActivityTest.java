/*
 * Builds SettingsActivity and takes its SettingsFragment from settings_container. It checks that
 * clicking two switch preferences writes values the app reads back through default
 * SharedPreferences and PreferenceUtil. It also checks that the theme row shows the current theme
 * as its summary and opens the theme picker.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.preference.Preference;
import androidx.preference.PreferenceManager;

import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.util.PreferenceUtil;
import com.raltebex.appthemehelper.theme.ThemeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void switchesStoreWhatTheAppReadsAndTheThemeRowOpensThePicker() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsActivity.SettingsFragment fragment = (SettingsActivity.SettingsFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.settings_container);

        // A click toggles the switch, and both assertions expect false afterwards, so these two
        // switches start on.
        fragment.findPreference("show_hidden_folder").performClick();
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("show_hidden_folder", true));
        fragment.findPreference("colored_notification").performClick();
        assertFalse(PreferenceUtil.getInstance(app).coloredNotification());

        Preference themeRow = fragment.findPreference("theme_row");
        // Dark is the summary before any choice is made. After the click, ThemeActivity is the
        // next activity started on the application and PreferenceUtil holds a non-empty theme
        // value.
        assertEquals("Dark", themeRow.getSummary());
        themeRow.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ThemeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(PreferenceUtil.getInstance(app).getTheme().length() > 0);
    }
}
