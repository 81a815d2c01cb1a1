/*
 * Forwards clicks to SubtitleOnlineFragment.onClick with the same view, leaving the fragment to
 * decide what each clicked view does. It stores only the fragment.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import android.view.View;

public final class SubtitleOnlineClickListener implements View.OnClickListener {
    private final SubtitleOnlineFragment fragment;

    public SubtitleOnlineClickListener(SubtitleOnlineFragment subtitleOnlineFragment) {
        this.fragment = subtitleOnlineFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.onClick(view);
    }
}
