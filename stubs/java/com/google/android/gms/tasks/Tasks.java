// Stand-in for Play services tasks (Tasks): runs a callable as a task.
package com.google.android.gms.tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class Tasks {

    /** Runs the callable on the executor; the task completes with its result or exception. */
    public static <TResult> Task<TResult> call(Executor executor, Callable<TResult> callable) {
        f0<TResult> task = new f0<>();
        executor.execute(() -> {
            try {
                task.setResult(callable.call());
            } catch (Exception e) {
                task.setException(e);
            }
        });
        return task;
    }
}
