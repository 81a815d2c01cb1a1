/*
 * Posted on the player view by showControlsThenHide eight seconds after the controls appear; when
 * run, it calls hideControllerDelayed on the held player control.
 */
package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos.gesture;

public final class HideControllerDelayedRunnable implements Runnable {
    private final PlayerControlImpl playerImpl;

    public HideControllerDelayedRunnable(PlayerControlImpl playerImpl) {
        this.playerImpl = playerImpl;
    }

    @Override
    public final void run() {
        this.playerImpl.hideControllerDelayed();
    }
}
