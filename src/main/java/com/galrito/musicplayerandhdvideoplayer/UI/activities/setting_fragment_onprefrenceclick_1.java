package com.galrito.musicplayerandhdvideoplayer.UI.activities;

import androidx.preference.Preference;

public final class setting_fragment_onprefrenceclick_1 implements Preference.OnPreferenceClickListener {
    private final SettingsActivity.SettingsFragment fragment;

    public setting_fragment_onprefrenceclick_1(SettingsActivity.SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        return this.fragment.onPreferenceClicked(preference);
    }
}
