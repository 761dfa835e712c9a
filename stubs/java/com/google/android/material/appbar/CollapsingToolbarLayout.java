// Stand-in for com.google.android.material.appbar.CollapsingToolbarLayout: a FrameLayout that draws no title (the bar
// does not collapse, and the app only ever sets a blank one).
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CollapsingToolbarLayout extends FrameLayout {
    public CollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitle(CharSequence title) {
    }
}
