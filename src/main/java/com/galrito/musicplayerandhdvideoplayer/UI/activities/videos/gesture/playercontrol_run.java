package com.galrito.musicplayerandhdvideoplayer.UI.activities.videos.gesture;

/**
 * Posted by showControlsThenHide; it hides the controller once the 8000 ms delay ends.
 */
public final class playercontrol_run implements Runnable {
    private final PlayerControlImpl playerImpl;

    public playercontrol_run(PlayerControlImpl playerImpl) {
        this.playerImpl = playerImpl;
    }

    @Override
    public final void run() {
        this.playerImpl.hideControllerDelayed();
    }
}
