// Stand-in for Play services tasks' Task implementation: completes once; queued listeners run when it is complete.
package com.google.android.gms.tasks;

import com.google.android.gms.common.api.internal.SupportLifecycleFragmentImpl;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class f0<T> extends Task<T> {

    /** The listeners waiting for completion. */
    public final ListenerQueue b_4 = new ListenerQueue();
    private boolean complete;
    private Exception exception;

    @Override
    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    @Override
    public Task<T> addOnCompleteListener(Executor executor, OnCompleteListener<T> listener) {
        b_4.b(new v<>(executor, listener));
        o();
        return this;
    }

    /** Completes successfully; nothing reads the result. */
    public void setResult(T value) {
        synchronized (this) {
            complete = true;
        }
        o();
    }

    public void setException(Exception e) {
        synchronized (this) {
            exception = e;
            complete = true;
        }
        o();
    }

    /** Runs the queued listeners if the task is complete. */
    @SuppressWarnings("unchecked")
    public void o() {
        synchronized (this) {
            if (!complete) {
                return;
            }
        }
        v<T> next;
        while ((next = (v<T>) b_4.poll()) != null) {
            next.a(this);
        }
    }

    public static final class ListenerQueue {
        private final ArrayDeque<v<?>> queue = new ArrayDeque<>();

        public synchronized void b(v<?> listener) {
            queue.add(listener);
        }

        synchronized v<?> poll() {
            return queue.poll();
        }
    }

    /** Holds the listeners scoped to an activity (none is ever removed); registered in its lifecycle fragment under "TaskOnStopCallback". */
    public static class a_2 {
        public final List<WeakReference<v<?>>> b = new ArrayList<>();

        public a_2(SupportLifecycleFragmentImpl fragment) {
            fragment.addCallback("TaskOnStopCallback", this);
        }
    }
}
