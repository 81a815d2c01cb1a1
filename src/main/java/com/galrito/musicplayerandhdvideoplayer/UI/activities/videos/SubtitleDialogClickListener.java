/*
 * Passes clicks through to SubtiteDialogFragment.onClick with the clicked view unchanged, so the
 * fragment's own onClick handles every view this listener is set on.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos;

import android.view.View;

public final class SubtitleDialogClickListener implements View.OnClickListener {
    private final SubtiteDialogFragment dialogFragment;

    public SubtitleDialogClickListener(SubtiteDialogFragment subtiteDialogFragment) {
        this.dialogFragment = subtiteDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialogFragment.onClick(view);
    }
}
