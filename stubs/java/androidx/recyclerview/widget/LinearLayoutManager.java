// Stand-in for androidx.recyclerview.widget.LinearLayoutManager: items one after another, down or across.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        horizontal = orientation == HORIZONTAL;
        spans = 1;
    }
}
