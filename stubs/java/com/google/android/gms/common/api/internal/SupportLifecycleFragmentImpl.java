// Stand-in for Play services' lifecycle fragment (SupportLifecycleFragmentImpl): a headless fragment holding named callbacks.
package com.google.android.gms.common.api.internal;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class SupportLifecycleFragmentImpl extends Fragment {

    /** The fragment of each activity. */
    public static final Map<Activity, WeakReference<SupportLifecycleFragmentImpl>> fragmentByActivity =
            Collections.synchronizedMap(new WeakHashMap<>());
    private final Map<String, Object> callbacks = new HashMap<>();

    /** The callback registered under this name, or null. */
    public synchronized <T> T getCallbackOrNull(String callbackId, Class<T> callbackClass) {
        return callbackClass.cast(callbacks.get(callbackId));
    }

    public synchronized void addCallback(String callbackId, Object callback) {
        callbacks.put(callbackId, callback);
    }
}
