package com.galrito.musicplayerandhdvideoplayer.UI.fragments;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Plain text values kept by key in the app's "save_data" preferences file, e.g. the search history
 * ("suggestions") and the autoplay switch ("otoplayStatus").
 */
public class SaveDataAdapter {

    private final SharedPreferences preferences;

    public SaveDataAdapter(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("save_data", Context.MODE_PRIVATE);
    }

    /**
     * The value saved under key, or "" when none was saved; never null.
     */
    public String StaringAl(String key) {
        return preferences.getString(key, "");
    }

    /**
     * Saves at once (commit), so a read right after sees the value.
     */
    public void StaringKaydet(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }
}
