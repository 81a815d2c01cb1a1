/*
 * Accepts an event given as two strings, and a screen name.
 */
package com.galrito.musicplayerandhdvideoplayer.fbanaltics;

public interface FbAnalyticsManager {

    void sendEvent(String eventName, String eventValue);

    void sendScreenName(String screenName);
}
