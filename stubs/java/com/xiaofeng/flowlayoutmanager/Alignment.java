// Stand-in for com.xiaofeng.flowlayoutmanager.Alignment: where FlowLayoutManager puts each row's items (the app asks
// only for LEFT).
package com.xiaofeng.flowlayoutmanager;

public enum Alignment {
    LEFT
}
