/*
 * Routes a preference click to the settings fragment's handlePreferenceClick, tagged with the
 * index fixed at construction so one handler can tell preferences apart; the fragment's boolean
 * result is returned unchanged.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities;

import androidx.preference.Preference;

public final class PreferenceClickListener implements Preference.OnPreferenceClickListener {
    private final SettingsActivity.SettingsFragment fragment;
    private final int index;

    public PreferenceClickListener(SettingsActivity.SettingsFragment settingsFragment, int index) {
        this.fragment = settingsFragment;
        this.index = index;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        return this.fragment.handlePreferenceClick(this.index, preference);
    }
}
