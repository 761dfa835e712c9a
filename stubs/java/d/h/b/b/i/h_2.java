// Stand-in for Play services tasks (Task): a result that completes once and tells its listeners.
package d.h.b.b.i;

import java.util.concurrent.Executor;

public abstract class h_2<T> {

    /** isSuccessful(): complete and without an exception. */
    public abstract boolean i();

    /** addOnCompleteListener(Executor, listener): the listener runs on the executor once the task is complete. */
    public abstract h_2<T> k(Executor executor, c_2<T> listener);
}
