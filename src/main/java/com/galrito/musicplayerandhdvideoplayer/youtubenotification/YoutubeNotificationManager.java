/*
 * Contract for counting video plays and notification events and reporting subscription
 * conversions.
 */
package com.galrito.musicplayerandhdvideoplayer.youtubenotification;

public interface YoutubeNotificationManager {

    public void autoSubscribeToNotification();
    public void incrementPlayCount();
    public void notificationReceivedCount();
    public void subscribeToYoutubeOpener();

}
