/*
 * Tests the theme picker and the mapping from theme names to styles. Picking a grid entry saves
 * the theme name, counts one app action in "rating_pref", and gives later screens that theme's
 * colours. A tap after the adapter is invalidated changes nothing, and Back resets the stored
 * colour attributes so the default theme's accent shows. Each test builds its own activity, and
 * colours are checked through ThemeStore on a new SettingsActivity.
 */
package com.raltebex.appthemehelper.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.SettingsActivity;
import com.galrito.musicplayerandhdvideoplayer.util.PreferenceUtil;
import com.galrito.musicplayerandhdvideoplayer.util.Util;
import com.raltebex.appthemehelper.ThemeStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ThemeActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void pickedThemeIsSavedCountedAndShownOnEveryScreen() {
        ActivityController<ThemeActivity> controller = Robolectric.buildActivity(ThemeActivity.class).setup();
        RecyclerView grid = controller.get().findViewById(R.id.recyclerViewThemes);
        // The grid is measured and laid out by hand at 1080 by 4000 px so that view holders exist
        // to click.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 4000);
        // The grid's 20th entry is "Love".
        grid.scrollToPosition(19);
        // A second layout after the scroll binds the holder for position 19.
        grid.layout(0, 0, 1080, 4000);
        grid.findViewHolderForAdapterPosition(19).itemView.performClick();
        // Idling lets the pick's posted work run before the preferences are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Love", PreferenceUtil.getInstance(app).getTheme());
        assertEquals(1, app.getSharedPreferences("rating_pref", Context.MODE_PRIVATE).getInt("app_action_count", 0));
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(Color.parseColor("#D81B60"), ThemeStore.primaryColor(settings));
        assertEquals(Color.parseColor("#FFD180"), ThemeStore.accentColor(settings));
    }

    @Test
    public void tapWhileTheGridUpdatesPicksNothing() {
        ThemeActivity activity = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recyclerViewThemes);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder first = grid.findViewHolderForAdapterPosition(0);
        // After notifyDataSetChanged the old holder has no known position, so its click must not
        // pick anything and the theme stays at the default "Dark".
        grid.getAdapter().notifyDataSetChanged();
        first.itemView.performClick();
        assertEquals("Dark", PreferenceUtil.getInstance(app).getTheme());
    }

    @Test
    public void toolbarColourIsTheThemes() {
        ThemeActivity activity = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        // The default theme is Dark, whose toolbar is #212121.
        assertEquals(Color.parseColor("#212121"), Util.getToolBarColor(activity));
    }

    @Test
    public void unknownAndAliasNamesMapToTheirStyles() {
        // "Night" maps to Black, lower-case "light" still maps to Light, and an unknown name falls
        // back to CrystalClear.
        assertEquals(R.style.Theme_Beats_Black, ThemeActivity.getThemeResFromPrefValue("Night"));
        assertEquals(R.style.Theme_Beats_Light, ThemeActivity.getThemeResFromPrefValue("light"));
        assertEquals(R.style.Theme_Beats_CrystalClear, ThemeActivity.getThemeResFromPrefValue("Unknown"));
    }

    @Test
    public void backResetsTheStoredColourAttributes() {
        // An accent attribute is set before the picker opens, so the accent check after Back shows
        // that the attribute was reset.
        ThemeStore.editTheme(app).accentColorAttr(android.R.attr.textColorPrimary).commit();
        ThemeActivity activity = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The default theme is Dark, whose accent is #2196F3.
        assertEquals(Color.parseColor("#2196F3"), ThemeStore.accentColor(settings));
    }
}
