// Stand-in for androidx.core.content.ContextCompat: a colour resource in the context's theme.
package androidx.core.content;

import android.content.Context;

public class ContextCompat {
    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
