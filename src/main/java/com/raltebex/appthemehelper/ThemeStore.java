/*
 * Stores theme attribute ids, not colours, for the accent and the two text colours, and resolves
 * them against the caller's theme when they are read. editTheme returns a builder whose setters
 * queue values in one editor until commit writes them. The static getters fall back to the
 * standard theme attribute when no id is stored.
 */
package com.raltebex.appthemehelper;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.AttrRes;

import com.raltebex.appthemehelper.util.ATHUtil;

/**
 * Keeps which theme attributes give the app's accent and text colours, in the
 * "theme_store" preferences. A colour is resolved against the context's current theme each time it
 * is read, so it follows the theme the activity was created with.
 */
public final class ThemeStore {

    private static final String PREFS = "theme_store";
    private static final String KEY_ACCENT_ATTR = "accent_color_attr";
    private static final String KEY_TEXT_PRIMARY_ATTR = "text_color_primary_attr";
    private static final String KEY_TEXT_SECONDARY_ATTR = "text_color_secondary_attr";

    private final SharedPreferences.Editor editor;

    private ThemeStore(Context context) {
        // One editor per builder, so all chained setters land in a single commit.
        editor = prefs(context).edit();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static ThemeStore editTheme(Context context) {
        return new ThemeStore(context);
    }

    public ThemeStore accentColorAttr(@AttrRes int attr) {
        editor.putInt(KEY_ACCENT_ATTR, attr);
        return this;
    }

    public ThemeStore textColorPrimaryAttr(@AttrRes int attr) {
        editor.putInt(KEY_TEXT_PRIMARY_ATTR, attr);
        return this;
    }

    public ThemeStore textColorSecondaryAttr(@AttrRes int attr) {
        editor.putInt(KEY_TEXT_SECONDARY_ATTR, attr);
        return this;
    }

    public void commit() {
        // commit writes synchronously, so the values can be read as soon as it returns.
        editor.commit();
    }

    private static int color(Context context, String key, int defaultAttr) {
        // The stored attribute id, or defaultAttr when none is stored, is looked up in the
        // context's theme.
        return ATHUtil.resolveColor(context, prefs(context).getInt(key, defaultAttr));
    }

    public static int primaryColor(Context context) {
        // Not stored: this is always the theme's colorPrimary.
        return ATHUtil.resolveColor(context, androidx.appcompat.R.attr.colorPrimary);
    }

    public static int accentColor(Context context) {
        return color(context, KEY_ACCENT_ATTR, androidx.appcompat.R.attr.colorAccent);
    }

    public static int textColorPrimary(Context context) {
        return color(context, KEY_TEXT_PRIMARY_ATTR, android.R.attr.textColorPrimary);
    }

    public static int textColorSecondary(Context context) {
        return color(context, KEY_TEXT_SECONDARY_ATTR, android.R.attr.textColorSecondary);
    }
}
