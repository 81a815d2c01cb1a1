package com.galrito.musicplayerandhdvideoplayer.UI.activities;

import androidx.preference.Preference;

/**
 * Click listener carrying a fixed index, which it forwards with the clicked preference to
 * handleIndexedPreferenceClick.
 */
public final class setting_onprefrenceclick implements Preference.OnPreferenceClickListener {
    private final SettingsActivity.SettingsFragment fragment;
    private final int index;

    public setting_onprefrenceclick(SettingsActivity.SettingsFragment settingsFragment, int i) {
        this.fragment = settingsFragment;
        this.index = i;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        return this.fragment.handleIndexedPreferenceClick(this.index, preference);
    }
}
