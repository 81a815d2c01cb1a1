package com.google.firebase.remoteconfig;

import android.os.SystemClock;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Stand-in for Firebase Remote Config's FirebaseRemoteConfig (firebase-config is not served
 * here). Its server is the class-path file firebase_remote_config.properties
 * (stubs/resources): fetch reads it, unless the last fetch is younger than the interval asked;
 * activate makes the fetched values the active ones; getBoolean reads the active ones, so a
 * value is seen only after activate, and a key never activated reads false. The Tasks it returns
 * are play-services-tasks' own, already complete.
 */
public class FirebaseRemoteConfig {

    static final String VALUES_FILE = "firebase_remote_config.properties";

    private static FirebaseRemoteConfig instance;

    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private Properties fetched;
    private long fetchedAt;
    private boolean fetchedActivated;
    private final Properties active = new Properties();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Fails when the values file is missing or unreadable; activate then finds nothing new. */
    public synchronized Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        long now = SystemClock.elapsedRealtime();
        if (fetched != null && now - fetchedAt < minimumFetchIntervalInSeconds * 1000) {
            return Tasks.forResult(null);
        }
        try (InputStream in = FirebaseRemoteConfig.class.getClassLoader().getResourceAsStream(VALUES_FILE)) {
            if (in == null) {
                return Tasks.forException(new IOException(VALUES_FILE + " is not on the class path"));
            }
            Properties values = new Properties();
            values.load(in);
            fetched = values;
            fetchedAt = now;
            fetchedActivated = false;
            return Tasks.forResult(null);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }

    /** True when fetched values not yet active became active; false when there were none. */
    public synchronized Task<Boolean> activate() {
        if (fetched == null || fetchedActivated) {
            return Tasks.forResult(false);
        }
        active.clear();
        active.putAll(fetched);
        fetchedActivated = true;
        return Tasks.forResult(true);
    }

    /** "true", "yes", "on" or "1" (any case) read as true; anything else, or no value, false. */
    public synchronized boolean getBoolean(String key) {
        String value = active.getProperty(key);
        return value != null && value.trim().toLowerCase().matches("true|yes|on|1");
    }
}
