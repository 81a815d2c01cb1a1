package com.raltebex.appthemehelper.util;

import android.content.Context;
import android.content.res.TypedArray;

import androidx.annotation.AttrRes;

/**
 * Reads colours from the context's theme.
 */
public final class ATHUtil {

    private ATHUtil() {
    }

    public static int resolveColor(Context context, @AttrRes int attr) {
        return resolveColor(context, attr, 0);
    }

    /**
     * Returns fallback when the theme does not set the attribute. A colour state list gives its
     * default colour.
     */
    public static int resolveColor(Context context, @AttrRes int attr, int fallback) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            return a.getColor(0, fallback);
        } finally {
            a.recycle();
        }
    }
}
