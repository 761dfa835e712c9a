// Stand-in for Firebase Remote Config (FirebaseRemoteConfig): holds the defaults; fetch and activate complete without remote values.
package d.h.d.x;

import android.app.ActivityThread;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.f0;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class j {

    private static j instance;

    /** The application context. */
    public Context a;
    /** The executor the settings are applied on: the caller's thread, as applying them does nothing. */
    public final Executor c = Runnable::run;
    private final Map<String, String> defaults = new HashMap<>();

    /** getInstance(). */
    public static synchronized j d() {
        if (instance == null) {
            instance = new j();
        }
        // The running application (each test run starts a new one)
        instance.a = ActivityThread.currentApplication();
        return instance;
    }

    /** The body of setConfigSettingsAsync: the settings change nothing, as fetch brings no remote values. */
    public Void i(o newSettings) {
        return null;
    }

    /** Sets string defaults. */
    public synchronized void m(Map<String, String> values) {
        defaults.putAll(values);
    }

    /** setDefaultsAsync(Map): each value is kept as text. */
    public synchronized void l(Map<String, Object> values) {
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
    }

    /** getString: the value of the key, or "" when there is none. */
    public synchronized String e(String key) {
        String value = defaults.get(key);
        return value == null ? "" : value;
    }

    /** fetch(): completes at once, bringing no remote values. */
    public Task<Void> b() {
        f0<Void> task = new f0<>();
        task.setResult(null);
        return task;
    }

    /** activate(): completes at once; false, as no fetched values were activated. */
    public Task<Boolean> c() {
        f0<Boolean> task = new f0<>();
        task.setResult(Boolean.FALSE);
        return task;
    }
}
