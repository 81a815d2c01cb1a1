package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos.gesture;

/**
 * Posted by hideControls; it hides the controller after the requested delay.
 */
public final class play_impl implements Runnable {
    private final PlayerControlImpl playerImpl;

    public play_impl(PlayerControlImpl playerImpl) {
        this.playerImpl = playerImpl;
    }

    @Override
    public final void run() {
        this.playerImpl.hideController();
    }
}
