// Stand-in for androidx.recyclerview.widget.RecyclerView: a scrolling container that creates and binds one holder
// per item (only as far as the user has scrolled, plus a screen ahead), lays the item views out as its direct
// children in a line, a grid or wrapping rows, and hands touches to its OnItemTouchListeners first.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

import java.util.ArrayList;

public class RecyclerView extends ViewGroup {

    public abstract static class ViewHolder {
        public final View itemView;
        int left, top;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final ArrayList<RecyclerView> attached = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public long getItemId(int position) {
            return -1;
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        public final void notifyDataSetChanged() {
            for (RecyclerView rv : attached) {
                rv.dataChanged = true;
                rv.requestLayout();
                rv.invalidate();
            }
        }
    }

    /** Only onInterceptTouchEvent is called: the app's one listener leaves the other two empty. */
    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);

        void onTouchEvent(RecyclerView rv, MotionEvent e);

        void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }

    /** Places items in lines along the scroll direction: spans items per line, or as many as fit when spans is 0. */
    public abstract static class LayoutManager {
        boolean horizontal;
        int spans;

        public void setAutoMeasureEnabled(boolean enabled) {
        }
    }

    private Adapter adapter;
    private LayoutManager layout;
    /**
     * Unlike the library, holders are never recycled: each position keeps its own holder, created
     * when first reached and kept as a child until the item count shrinks or the adapter is
     * replaced.
     */
    private final ArrayList<ViewHolder> holders = new ArrayList<>();
    private final ArrayList<OnItemTouchListener> touchListeners = new ArrayList<>();
    boolean dataChanged;
    private int extent, viewport, pendingPosition = -1;
    private boolean allPlaced;
    private final OverScroller scroller;
    private VelocityTracker tracker;
    private final int touchSlop, maxFling;
    private float downMain, downCross, lastMain;
    private boolean dragging;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        maxFling = vc.getScaledMaximumFlingVelocity();
    }

    public void setAdapter(Adapter newAdapter) {
        if (adapter != null) {
            adapter.attached.remove(this);
        }
        removeAllViews();
        holders.clear();
        adapter = newAdapter;
        scrollTo(0, 0);
        if (adapter != null) {
            adapter.attached.add(this);
            adapter.onAttachedToRecyclerView(this);
        }
        requestLayout();
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        layout = layoutManager;
        scrollTo(0, 0);
        requestLayout();
    }

    /**
     * This and setItemViewCacheSize are no-ops in this stub, whereas the library uses them to skip
     * full relayouts on adapter changes and to size its view cache.
     */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setItemViewCacheSize(int size) {
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        touchListeners.add(listener);
    }

    public void scrollToPosition(int position) {
        pendingPosition = position;
        requestLayout();
    }

    public View findChildViewUnder(float x, float y) {
        x += getScrollX();
        y += getScrollY();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            float tx = child.getTranslationX(), ty = child.getTranslationY();
            if (x >= child.getLeft() + tx && x <= child.getRight() + tx && y >= child.getTop() + ty && y <= child.getBottom() + ty) {
                return child;
            }
        }
        return null;
    }

    public int getChildAdapterPosition(View child) {
        for (int i = 0; i < holders.size(); i++) {
            if (holders.get(i).itemView == child) {
                return i;
            }
        }
        return -1;
    }

    /** exceptionLabel(): names this list in messages. */
    public String A() {
        return " " + super.toString() + ", adapter:" + adapter + ", layout:" + layout + ", context:" + getContext();
    }

    // ---- layout ----

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (adapter == null || layout == null) {
            setMeasuredDimension(getDefaultSize(0, widthSpec), getDefaultSize(0, heightSpec));
            return;
        }
        if (dataChanged) {
            dataChanged = false;
            int count = adapter.getItemCount();
            while (holders.size() > count) {
                removeView(holders.remove(holders.size() - 1).itemView);
            }
            for (int i = 0; i < holders.size(); i++) {
                adapter.onBindViewHolder(holders.get(i), i);
            }
        }
        boolean hz = layout.horizontal;
        int mainSpec = hz ? widthSpec : heightSpec, crossSpec = hz ? heightSpec : widthSpec;
        int mainPad = hz ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int crossPad = hz ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight();
        int mainMode = MeasureSpec.getMode(mainSpec), crossMode = MeasureSpec.getMode(crossSpec);
        viewport = mainMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE / 4 : Math.max(0, MeasureSpec.getSize(mainSpec) - mainPad);
        int cross = Math.max(0, MeasureSpec.getSize(crossSpec) - crossPad);
        int used = fill(cross, crossMode, viewport, mainMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : offset() + 2 * viewport);
        int mainSize = mainMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(mainSpec)
                : mainMode == MeasureSpec.AT_MOST ? Math.min(MeasureSpec.getSize(mainSpec), extent + mainPad) : extent + mainPad;
        int crossSize = crossMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(crossSpec)
                : crossMode == MeasureSpec.AT_MOST ? Math.min(MeasureSpec.getSize(crossSpec), used + crossPad) : used + crossPad;
        viewport = Math.max(0, mainSize - mainPad);
        setMeasuredDimension(hz ? mainSize : crossSize, hz ? crossSize : mainSize);
    }

    /** Creates, measures and places items until the placed extent passes limit; returns the width used across. */
    private int fill(int cross, int crossMode, int viewport, int limit) {
        boolean hz = layout.horizontal;
        int spans = layout.spans;
        int count = adapter.getItemCount();
        int cell = spans > 0 ? cross / spans : cross;
        int crossParentMode = crossMode == MeasureSpec.UNSPECIFIED ? crossMode : spans > 1 ? MeasureSpec.EXACTLY
                : spans == 0 ? MeasureSpec.AT_MOST : crossMode;
        int lineStart = 0, lineSize = 0, pos = 0, col = 0, used = 0;
        int i = 0;
        for (; i < count; i++) {
            if (lineStart + lineSize > limit && i > pendingPosition && i >= holders.size()) {
                break;
            }
            ViewHolder h = obtain(i);
            View v = h.itemView;
            MarginLayoutParams lp = (MarginLayoutParams) v.getLayoutParams();
            int mCross = hz ? lp.topMargin + lp.bottomMargin : lp.leftMargin + lp.rightMargin;
            int mMain = hz ? lp.leftMargin + lp.rightMargin : lp.topMargin + lp.bottomMargin;
            int crossChild = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(cell, crossParentMode), mCross, hz ? lp.height : lp.width);
            int mainChild = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(viewport, MeasureSpec.UNSPECIFIED), mMain, hz ? lp.width : lp.height);
            v.measure(hz ? mainChild : crossChild, hz ? crossChild : mainChild);
            int cw = (hz ? v.getMeasuredHeight() : v.getMeasuredWidth()) + mCross;
            int mw = (hz ? v.getMeasuredWidth() : v.getMeasuredHeight()) + mMain;
            boolean wrap = spans > 0 ? col == spans : col > 0 && pos + cw > cross;
            if (wrap) {
                lineStart += lineSize;
                lineSize = 0;
                pos = 0;
                col = 0;
            }
            h.left = hz ? lineStart + lp.leftMargin : pos + lp.leftMargin;
            h.top = hz ? pos + lp.topMargin : lineStart + lp.topMargin;
            used = Math.max(used, pos + cw);
            pos += spans > 0 ? cell : cw;
            lineSize = Math.max(lineSize, mw);
            col++;
            if (i == pendingPosition) {
                limit = Math.max(limit, lineStart + 2 * viewport);
            }
        }
        extent = lineStart + lineSize;
        allPlaced = i >= count;
        return used;
    }

    private ViewHolder obtain(int position) {
        if (position < holders.size()) {
            return holders.get(position);
        }
        // The view type is always 0 here, where the library passes getItemViewType(position).
        ViewHolder h = adapter.onCreateViewHolder(this, 0);
        holders.add(h);
        addView(h.itemView);
        adapter.onBindViewHolder(h, position);
        return h;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (adapter == null || layout == null) {
            return;
        }
        for (int i = 0; i < holders.size(); i++) {
            View v = holders.get(i).itemView;
            int left = getPaddingLeft() + holders.get(i).left, top = getPaddingTop() + holders.get(i).top;
            v.layout(left, top, left + v.getMeasuredWidth(), top + v.getMeasuredHeight());
        }
        int to = offset();
        if (pendingPosition >= 0 && pendingPosition < holders.size()) {
            to = layout.horizontal ? holders.get(pendingPosition).left : holders.get(pendingPosition).top;
        }
        pendingPosition = -1;
        scrollMainTo(to);
    }

    private int offset() {
        return layout != null && layout.horizontal ? getScrollX() : getScrollY();
    }

    /**
     * Unlike the library, which keeps its own scroll offset at zero and moves its children
     * instead, this stub scrolls with View.scrollTo, so getScrollX and getScrollY report the
     * list's offset and findChildViewUnder adds them back.
     */
    private void scrollMainTo(int to) {
        int max = Math.max(0, extent - viewport);
        to = Math.max(0, Math.min(max, to));
        if (layout.horizontal) {
            scrollTo(to, 0);
        } else {
            scrollTo(0, to);
        }
        if (!allPlaced && to + 2 * viewport > extent) {
            requestLayout();
        }
    }

    @Override
    public void computeScroll() {
        if (layout != null && scroller.computeScrollOffset()) {
            scrollMainTo(layout.horizontal ? scroller.getCurrX() : scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    /** Rows come inflated against this list or with no parent, so their params are always margin ones. */
    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    // ---- touch ----

    private boolean listenerIntercepts(MotionEvent e) {
        for (OnItemTouchListener l : touchListeners) {
            if (l.onInterceptTouchEvent(this, e) && e.getActionMasked() != MotionEvent.ACTION_CANCEL) {
                return true;
            }
        }
        return false;
    }

    private boolean canScroll() {
        return layout != null && extent > viewport;
    }

    private void track(MotionEvent e) {
        float main = layout != null && layout.horizontal ? e.getX() : e.getY();
        float cross = layout != null && layout.horizontal ? e.getY() : e.getX();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downMain = lastMain = main;
                downCross = cross;
                dragging = !scroller.isFinished();
                scroller.abortAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && canScroll() && Math.abs(main - downMain) > touchSlop && Math.abs(main - downMain) > Math.abs(cross - downCross)) {
                    dragging = true;
                    lastMain = main;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (listenerIntercepts(e)) {
            return true;
        }
        track(e);
        if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            dragging = false;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && listenerIntercepts(e)) {
            return true;
        }
        if (layout == null) {
            return false;
        }
        if (tracker == null) {
            tracker = VelocityTracker.obtain();
        }
        tracker.addMovement(e);
        track(e);
        float main = layout.horizontal ? e.getX() : e.getY();
        if (action == MotionEvent.ACTION_MOVE && dragging) {
            scrollMainTo(offset() + (int) (lastMain - main));
            lastMain = main;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (dragging) {
                tracker.computeCurrentVelocity(1000, maxFling);
                int v = (int) -(layout.horizontal ? tracker.getXVelocity() : tracker.getYVelocity());
                int max = Math.max(0, extent - viewport);
                // Flings stop at the list's bounds with no overscroll glow at the edges, unlike
                // the library's edge effects.
                scroller.fling(layout.horizontal ? offset() : 0, layout.horizontal ? 0 : offset(), layout.horizontal ? v : 0,
                        layout.horizontal ? 0 : v, 0, layout.horizontal ? max : 0, 0, layout.horizontal ? 0 : max);
                postInvalidateOnAnimation();
            }
            dragging = false;
            tracker.recycle();
            tracker = null;
        }
        return true;
    }
}
