/*
 * Runnable posted by Util.navigateToTheme; when run it calls Util.openThemeActivity, which slides
 * in the theme screen and keeps the held activity open.
 */
package com.galrito.musicplayerandhdvideoplayer.util;

import android.app.Activity;

public final class OpenThemeRunnable implements Runnable {
    private final Activity activity;

    public OpenThemeRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Util.openThemeActivity(activity);
    }
}
