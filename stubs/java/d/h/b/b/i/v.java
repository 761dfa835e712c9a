// Stand-in for Play services tasks' completion-listener entry: runs one listener on its executor.
package d.h.b.b.i;

import java.util.concurrent.Executor;

public class v<T> {
    private final Executor executor;
    private final c_2<T> listener;

    public v(Executor executor, c_2<T> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    /** Tells the listener, on its executor, that the task is complete. */
    public void a(h_2<T> task) {
        executor.execute(() -> listener.onComplete(task));
    }
}
