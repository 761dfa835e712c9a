// Stand-in for com.google.android.material.tabs.TabItem: carries android:text and android:icon from XML; the
// TabLayout it is inflated into turns it into a tab.
package com.google.android.material.tabs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class TabItem extends View {
    public final CharSequence text;
    public final Drawable icon;

    public TabItem(Context context) {
        this(context, null);
    }

    public TabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attribute ids in ascending order: icon (0x01010002) before text (0x0101014f)
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.icon, android.R.attr.text});
        icon = a.getDrawable(0);
        text = a.getText(1);
        a.recycle();
    }
}
