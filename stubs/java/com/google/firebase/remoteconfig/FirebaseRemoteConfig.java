// Stand-in for Firebase Remote Config (FirebaseRemoteConfig): holds the defaults; fetch and activate complete without remote values.
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.f0;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    /** The application context. */
    public Context context;
    /** The executor the settings are applied on: the caller's thread, as applying them does nothing. */
    public final Executor executor = Runnable::run;
    private final Map<String, String> defaults = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        // The running application (each test run starts a new one)
        instance.context = ActivityThread.currentApplication();
        return instance;
    }

    /** The body of setConfigSettingsAsync: the settings change nothing, as fetch brings no remote values. */
    public Void setConfigSettings(FirebaseRemoteConfigSettings newSettings) {
        return null;
    }

    /** Sets string defaults. */
    public synchronized void setDefaultsWithStringsMapAsync(Map<String, String> values) {
        defaults.putAll(values);
    }

    /** Each value is kept as text. */
    public synchronized void setDefaultsAsync(Map<String, Object> values) {
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
    }

    /** The value of the key, or "" when there is none. */
    public synchronized String getString(String key) {
        String value = defaults.get(key);
        return value == null ? "" : value;
    }

    /** Completes at once, bringing no remote values. */
    public Task<Void> fetch() {
        f0<Void> task = new f0<>();
        task.setResult(null);
        return task;
    }

    /** Completes at once; false, as no fetched values were activated. */
    public Task<Boolean> activate() {
        f0<Boolean> task = new f0<>();
        task.setResult(Boolean.FALSE);
        return task;
    }
}
