/*
 * Click listener that forwards each clicked view to the given activity's openAppSettings method,
 * holding that activity for as long as it lives.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.base;

import android.view.View;

public final class OpenAppSettingsClickListener implements View.OnClickListener {
    private final AbsBaseActivity activity;

    public OpenAppSettingsClickListener(AbsBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        this.activity.openAppSettings(it);
    }
}
