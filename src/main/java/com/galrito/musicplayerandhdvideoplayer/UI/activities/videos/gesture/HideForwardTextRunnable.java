/*
 * Posted on the seek text view by hideForwardText one second later; when run, it hides that text
 * through the held player control.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos.gesture;

public final class HideForwardTextRunnable implements Runnable {
    private final PlayerControlImpl playerImpl;

    public HideForwardTextRunnable(PlayerControlImpl playerImpl) {
        this.playerImpl = playerImpl;
    }

    @Override
    public final void run() {
        this.playerImpl.hideForwardTextView();
    }
}
