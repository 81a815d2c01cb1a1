package com.raltebex.appthemehelper.util;

import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Tints drawables without changing other users of the same drawable resource.
 */
public final class TintHelper {

    private TintHelper() {
    }

    /**
     * Returns null for a null drawable.
     */
    public static Drawable createTintedDrawable(Drawable drawable, @ColorInt int color) {
        if (drawable == null) return null;
        drawable = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(drawable, color);
        return drawable;
    }
}
