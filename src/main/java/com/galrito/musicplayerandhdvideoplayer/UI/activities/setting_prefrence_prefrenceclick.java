package com.galrito.musicplayerandhdvideoplayer.UI.activities;

import androidx.preference.Preference;

/**
 * Click listener holding one index set at construction. Each click calls
 * handleOtherPreferenceClick with that index and the clicked preference.
 */
public final class setting_prefrence_prefrenceclick implements Preference.OnPreferenceClickListener {
    private final SettingsActivity.SettingsFragment fragment;
    private final int index;

    public setting_prefrence_prefrenceclick(SettingsActivity.SettingsFragment settingsFragment, int i) {
        this.fragment = settingsFragment;
        this.index = i;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        return this.fragment.handleOtherPreferenceClick(this.index, preference);
    }
}
