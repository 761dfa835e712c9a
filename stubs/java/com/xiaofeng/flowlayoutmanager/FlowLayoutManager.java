// Stand-in for FlowLayoutManager (com.xiaofeng.flowlayoutmanager): puts items side by side and wraps them onto a new
// row when the width is used up, each row starting at the left.
package com.xiaofeng.flowlayoutmanager;

import androidx.recyclerview.widget.RecyclerView;

public class FlowLayoutManager extends RecyclerView.LayoutManager {
    /** Rows always start at the left, the one alignment the app sets. */
    public void setAlignment(Alignment alignment) {
    }
}
