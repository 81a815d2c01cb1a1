package com.galrito.musicplayerandhdvideoplayer.UI.activities;

import androidx.preference.Preference;

/**
 * Click listener bound to one fixed index. Every click passes that same index and the preference
 * to handlePreferenceClick.
 */
public final class setting_fragment_prefrene implements Preference.OnPreferenceClickListener {
    private final SettingsActivity.SettingsFragment fragment;
    private final int index;

    public setting_fragment_prefrene(SettingsActivity.SettingsFragment settingsFragment, int i) {
        this.fragment = settingsFragment;
        this.index = i;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        return this.fragment.handlePreferenceClick(this.index, preference);
    }
}
