/*
 * Builds one two-state colour list, where the checked state takes the selected colour and all
 * other states the normal one, and sets it on a NavigationView's item icons or item text.
 */
package com.raltebex.appthemehelper.util;

import android.content.res.ColorStateList;

import androidx.annotation.ColorInt;

import com.google.android.material.navigation.NavigationView;

/**
 * Colours a NavigationView's items: the checked item gets the selected colour.
 */
public final class NavigationViewUtil {

    private NavigationViewUtil() {
    }

    /**
     * ColorStateList uses the first state set that matches, and the empty set matches everything,
     * so it must stay last or checked items would get the normal colour.
     */
    private static ColorStateList checkedList(@ColorInt int normalColor, @ColorInt int selectedColor) {
        return new ColorStateList(
                new int[][]{{android.R.attr.state_checked}, {}},
                new int[]{selectedColor, normalColor});
    }

    public static void setItemIconColors(NavigationView navigationView, @ColorInt int normalColor, @ColorInt int selectedColor) {
        navigationView.setItemIconTintList(checkedList(normalColor, selectedColor));
    }

    public static void setItemTextColors(NavigationView navigationView, @ColorInt int normalColor, @ColorInt int selectedColor) {
        navigationView.setItemTextColor(checkedList(normalColor, selectedColor));
    }
}
