/*
 * Relays each click on the view it is set on to the service's onClick with that same view, and
 * holds no other state.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import android.view.View;

public final class PlayerServiceClickListener implements View.OnClickListener {
    private final PlayerService service;

    public PlayerServiceClickListener(PlayerService service) {
        this.service = service;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.service.onClick(view);
    }
}
