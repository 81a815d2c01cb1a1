package com.raltebex.appthemehelper.theme;

/**
 * One entry of the theme picker: its name (saved as the preference value), whether it is the
 * current theme, its style and its preview drawable.
 */
public class Theme {
    public final String themeName;
    public final boolean isSelected;
    public final int styleResId;
    public final int resourceId;

    public Theme(String themeName, boolean isSelected, int styleResId, int resourceId) {
        this.themeName = themeName;
        this.isSelected = isSelected;
        this.styleResId = styleResId;
        this.resourceId = resourceId;
    }
}
