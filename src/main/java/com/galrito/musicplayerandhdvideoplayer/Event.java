/*
 * Base for events sent over the shared AppEventBus: post hands the event to the bus and then logs
 * it, and a consumed flag lets handlers mark an event as handled.
 */
package com.galrito.musicplayerandhdvideoplayer;

import android.util.Log;

public abstract class Event {

    private final static String TAG = "Event";

    /**
     * Priorities rank foreground 100 above background 99 above low background 90.
     */
    public final static int PRIORITY_FOREGROUND     = 100;
    public final static int PRIORITY_BACKGROUND     = 99;
    public final static int PRIORITY_BACKGROUND_LOW = 90;

    private boolean consumed;

    public boolean isConsumed() {
        return consumed;
    }

    public void post() {
        AppEventBus.getInstance().postEvent(this);

        Log.d(TAG, "Fired Event : " + this);
    }

    public void setConsumed(boolean consumed) {
        this.consumed = consumed;
    }
}
