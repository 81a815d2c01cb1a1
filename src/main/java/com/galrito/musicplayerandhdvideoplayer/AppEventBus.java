/*
 * Lazily created single wrapper around EventBus's default instance; postEvent accepts only Event
 * subclasses and posts them on that bus.
 */
package com.galrito.musicplayerandhdvideoplayer;

import org.greenrobot.eventbus.EventBus;

public final class AppEventBus {

    private static AppEventBus mInstance;
    private EventBus mEventBus;

    private AppEventBus() {
        // Binds to EventBus.getDefault(), so subscribers registered on the default bus receive
        // these posts.
        mEventBus = EventBus.getDefault();
    }

    public static AppEventBus getInstance() {

        if (mInstance == null) {
            mInstance = new AppEventBus();
        }

        return mInstance;
    }

    public EventBus getEventBus() {
        return mEventBus;
    }

    public <T extends Event> void postEvent(T event) {
        getEventBus().post(event);
    }
}
