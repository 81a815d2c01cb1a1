package com.galrito.musicplayerandhdvideoplayer.UI.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.galrito.musicplayerandhdvideoplayer.R;
import com.galrito.musicplayerandhdvideoplayer.UI.activities.base.AbsBaseActivity;
import com.galrito.musicplayerandhdvideoplayer.UI.Bottombar.BaseActivity;
import com.galrito.musicplayerandhdvideoplayer.util.PreferenceUtil;
import com.galrito.musicplayerandhdvideoplayer.util.Util;
import com.raltebex.appthemehelper.common.prefs.supportv7.dialogs.ATEThemePreference;

/**
 * The settings the app reads: hidden video folders, the coloured music notification, and the
 * theme row that opens the theme picker.
 */
public class SettingsActivity extends AbsBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.settings_container, new SettingsFragment())
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static class SettingsFragment extends PreferenceFragmentCompat {
        static final int SHOW_HIDDEN_FOLDER = 0;
        static final int COLORED_NOTIFICATION = 1;

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.pref_settings, rootKey);
            findPreference("show_hidden_folder").setOnPreferenceClickListener(new PreferenceClickListener(this, SHOW_HIDDEN_FOLDER));
            findPreference(PreferenceUtil.COLORED_NOTIFICATION).setOnPreferenceClickListener(new IndexedPreferenceClickListener(this, COLORED_NOTIFICATION));
            findPreference("theme_row").setOnPreferenceClickListener(new ThemeRowClickListener(this));
        }

        @Override
        public void onResume() {
            super.onResume();
            // The picker may have changed the theme: the row shows the current one. The row writes
            // the selected theme into its summary view, which shows only when a summary is set.
            String theme = PreferenceUtil.getInstance(getContext()).getTheme();
            ATEThemePreference themeRow = findPreference("theme_row");
            themeRow.setSelectedTheme(theme);
            themeRow.setSummary(theme);
        }

        /**
         * The theme row opens the theme picker.
         */
        public boolean onPreferenceClicked(Preference preference) {
            Util.navigateToTheme("Settings", getActivity());
            return true;
        }

        /**
         * A switch row: the switch stores itself, so the click is only reported. Returns false so
         * the switch keeps handling the click.
         */
        public boolean handlePreferenceClick(int index, Preference preference) {
            return handleOtherPreferenceClick(index, preference);
        }

        public boolean handleIndexedPreferenceClick(int index, Preference preference) {
            return handleOtherPreferenceClick(index, preference);
        }

        public boolean handleOtherPreferenceClick(int index, Preference preference) {
            BaseActivity.sendGAEvent("Settings", index + ":" + preference.getKey());
            return false;
        }
    }
}
