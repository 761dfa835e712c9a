// Stand-in for Play services common helpers: Tasks.call, the ads SDK's error log and an entry null check.
package d.h.b.b.c.m;

import android.util.Log;

import d.h.b.b.i.f0;
import d.h.b.b.i.h_2;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class g_2 {

    /** Tasks.call: runs the callable on the executor; the task completes with its result or exception. */
    public static <T> h_2<T> c(Executor executor, Callable<T> callable) {
        f0<T> task = new f0<>();
        executor.execute(() -> {
            try {
                task.setResult(callable.call());
            } catch (Exception e) {
                task.setException(e);
            }
        });
        return task;
    }

    public static void h4(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void P3(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    /** Checks a map entry: neither key nor value may be null. */
    public static void j0(Object key, Object value) {
        if (key == null || value == null) {
            throw new NullPointerException("null key or value in entry: " + key + "=" + value);
        }
    }
}
