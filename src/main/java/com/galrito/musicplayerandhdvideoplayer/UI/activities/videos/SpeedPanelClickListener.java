/*
 * Delegates view clicks to SpeedImpl.onClick with the same view, so one SpeedImpl object can
 * handle every view that receives this listener.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import android.view.View;

public final class SpeedPanelClickListener implements View.OnClickListener {
    private final SpeedImpl speedImpl;

    public SpeedPanelClickListener(SpeedImpl speedImpl) {
        this.speedImpl = speedImpl;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.speedImpl.onClick(view);
    }
}
