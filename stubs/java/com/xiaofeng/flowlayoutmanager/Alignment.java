// Stand-in for com.xiaofeng.flowlayoutmanager.Alignment: where FlowLayoutManager puts each row's items.
package com.xiaofeng.flowlayoutmanager;

public enum Alignment {
    LEFT, RIGHT, CENTER
}
