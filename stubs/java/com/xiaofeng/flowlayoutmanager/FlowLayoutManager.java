// Stand-in for FlowLayoutManager (com.xiaofeng.flowlayoutmanager): puts items side by side and wraps them onto a new
// row when the width is used up, each row aligned left, right or centred.
package com.xiaofeng.flowlayoutmanager;

import androidx.recyclerview.widget.RecyclerView;

public class FlowLayoutManager extends RecyclerView.LayoutManager {
    private Alignment alignment = Alignment.LEFT;

    public void setAlignment(Alignment alignment) {
        this.alignment = alignment;
    }

    @Override
    protected int lineShift(int freeSpace) {
        return alignment == Alignment.RIGHT ? freeSpace : alignment == Alignment.CENTER ? freeSpace / 2 : 0;
    }
}
