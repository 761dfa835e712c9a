// Stand-in for Play services tasks' completion-listener entry: runs one listener on its executor.
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

public class v<T> {
    private final Executor executor;
    private final OnCompleteListener<T> listener;

    public v(Executor executor, OnCompleteListener<T> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    /** Tells the listener, on its executor, that the task is complete. */
    public void a(Task<T> task) {
        executor.execute(() -> listener.onComplete(task));
    }
}
