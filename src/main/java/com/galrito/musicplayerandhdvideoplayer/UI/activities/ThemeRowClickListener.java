/*
 * Sends each click on the settings theme row to SettingsFragment.onPreferenceClicked, which opens
 * the theme picker and returns true to mark the click handled.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities;

import androidx.preference.Preference;

public final class ThemeRowClickListener implements Preference.OnPreferenceClickListener {
    private final SettingsActivity.SettingsFragment fragment;

    public ThemeRowClickListener(SettingsActivity.SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        return this.fragment.onPreferenceClicked(preference);
    }
}
