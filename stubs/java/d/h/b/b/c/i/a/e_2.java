// Stand-in for Play services' lifecycle fragment (SupportLifecycleFragmentImpl): a headless fragment holding named callbacks.
package d.h.b.b.c.i.a;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class e_2 extends Fragment {

    /** The fragment of each activity. */
    public static final Map<Activity, WeakReference<e_2>> b0 = Collections.synchronizedMap(new WeakHashMap<>());
    /** Set while the fragment is being removed. */
    public boolean o_2;
    private final Map<String, Object> callbacks = new HashMap<>();

    /** The callback registered under this name, or null. */
    public synchronized <T> T b(String name, Class<T> type) {
        return type.cast(callbacks.get(name));
    }

    public synchronized void addCallback(String name, Object callback) {
        callbacks.put(name, callback);
    }
}
