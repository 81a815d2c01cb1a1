/*
 * Posted through a Handler by hideControls after the requested delay; when run, it hides the
 * player controller through the held player control.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos.gesture;

public final class HideControllerRunnable implements Runnable {
    private final PlayerControlImpl playerImpl;

    public HideControllerRunnable(PlayerControlImpl playerImpl) {
        this.playerImpl = playerImpl;
    }

    @Override
    public final void run() {
        this.playerImpl.hideController();
    }
}
