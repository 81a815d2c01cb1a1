package com.galrito.musicplayerandhdvideoplayer.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

import com.raltebex.appthemehelper.util.ATHUtil;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

/**
 * Unit conversions and view colouring shared by the screens.
 */
public final class ViewUtil {

    private ViewUtil() {
    }

    public static float convertDpToPixel(float dp, Resources resources) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    public static int convertIntDpToPixel(float dp, Resources resources) {
        return Math.round(convertDpToPixel(dp, resources));
    }

    /**
     * The thumb and the popup take the accent colour; the track is the theme's secondary text
     * colour.
     */
    public static void setUpFastScrollRecyclerViewColor(Context context, FastScrollRecyclerView recyclerView, int accentColor) {
        recyclerView.setPopupBgColor(accentColor);
        recyclerView.setThumbColor(accentColor);
        recyclerView.setTrackColor(ATHUtil.resolveColor(context, android.R.attr.textColorSecondary) & 0x33FFFFFF);
    }
}
