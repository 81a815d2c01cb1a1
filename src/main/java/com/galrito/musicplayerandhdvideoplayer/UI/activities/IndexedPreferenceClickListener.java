/*
 * Routes a preference click to the settings fragment's handleIndexedPreferenceClick, tagged with
 * the index fixed at construction so one handler can tell preferences apart; the fragment's
 * boolean result is returned as is.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities;

import androidx.preference.Preference;

public final class IndexedPreferenceClickListener implements Preference.OnPreferenceClickListener {
    private final SettingsActivity.SettingsFragment fragment;
    private final int index;

    public IndexedPreferenceClickListener(SettingsActivity.SettingsFragment settingsFragment, int index) {
        this.fragment = settingsFragment;
        this.index = index;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        return this.fragment.handleIndexedPreferenceClick(this.index, preference);
    }
}
