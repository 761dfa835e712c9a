// Stand-in for Play services tasks' executor check.
package com.google.android.gms.tasks;

import java.util.Objects;
import java.util.concurrent.Executor;

public final class h0 {
    public static Executor a(Executor executor) {
        return Objects.requireNonNull(executor, "Executor must not be null");
    }
}
