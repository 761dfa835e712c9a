// Stand-in for Play services tasks (TaskExecutors): the main-thread executor.
package d.h.b.b.i;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class j {
    public static final Executor a = command -> new Handler(Looper.getMainLooper()).post(command);
}
