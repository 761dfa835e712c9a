// Stand-in for Play services tasks (Task): a result that completes once and tells its listeners.
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

public abstract class Task<TResult> {

    /** Complete and without an exception. */
    public abstract boolean isSuccessful();

    /** The listener runs on the executor once the task is complete. */
    public abstract Task<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<TResult> listener);
}
