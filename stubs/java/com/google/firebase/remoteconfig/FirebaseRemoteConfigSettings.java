package com.google.firebase.remoteconfig;

/**
 * Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings (firebase-config is not
 * served here). The app only builds the default settings; FirebaseRemoteConfig keeps them.
 */
public class FirebaseRemoteConfigSettings {

    private FirebaseRemoteConfigSettings() {
    }

    public static class Builder {
        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
