package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (firebase-messaging), with only
 * what the app uses. The push service delivers a message by starting the app's messaging service
 * (the one whose intent filter has MESSAGING_EVENT) with that action or the RECEIVE action and the
 * message's data as string extras; the stand-in hands it to onMessageReceived on a worker thread,
 * one message after another, and stops when none is left.
 */
public class FirebaseMessagingService extends Service {

    /** The action the push service starts the messaging service with for a message. */
    public static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

    /** The action of the messaging service's intent filter. */
    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /** Called on a worker thread for each message delivered. */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public final int onStartCommand(final Intent intent, int flags, final int startId) {
        executor.execute(() -> {
            try {
                if (intent != null && (ACTION_RECEIVE.equals(intent.getAction()) || ACTION_MESSAGING_EVENT.equals(intent.getAction()))
                        && intent.getExtras() != null) {
                    onMessageReceived(new RemoteMessage(intent.getExtras()));
                }
            } finally {
                stopSelfResult(startId);
            }
        });
        return START_NOT_STICKY;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }
}
