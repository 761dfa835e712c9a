// Stand-in for androidx.viewpager.widget.ViewPager: shows its adapter's pages side by side as its direct children,
// keeps the current page and offscreenPageLimit pages on each side alive, and pages by horizontal swipe.
package androidx.viewpager.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;

public class ViewPager extends ViewGroup {

    /** Only onPageSelected is delivered: the app's listeners leave the other two empty. */
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private static class Item {
        Object object;
        int position;
    }

    private PagerAdapter adapter;
    private final ArrayList<Item> items = new ArrayList<>();
    private final ArrayList<OnPageChangeListener> listeners = new ArrayList<>();
    private int current;
    private int limit = 1;
    private boolean firstLayout = true;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataSetChanged();
        }
    };
    private final int touchSlop;
    private final int minFling;
    private VelocityTracker tracker;
    private float downX, downY, lastX;
    private boolean dragging;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFling = vc.getScaledMinimumFlingVelocity() * 4;
    }

    public void setAdapter(PagerAdapter newAdapter) {
        if (adapter != null) {
            adapter.observe(observer, false);
            for (Item ii : items) {
                adapter.destroyItem(this, ii.position, ii.object);
            }
            items.clear();
        }
        adapter = newAdapter;
        current = 0;
        scrollTo(0, 0);
        if (adapter != null) {
            adapter.observe(observer, true);
            populateOrWait();
        }
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public int getCurrentItem() {
        return current;
    }

    /**
     * Unlike the library, which smooth-scrolls to the page once it has been laid out, this jumps
     * there at once.
     */
    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        boolean changed = item != current;
        current = item;
        populateOrWait();
        if (changed) {
            for (OnPageChangeListener l : new ArrayList<>(listeners)) {
                l.onPageSelected(item);
            }
        }
    }

    public void setOffscreenPageLimit(int pages) {
        limit = Math.max(1, pages);
        populateOrWait();
    }

    private void populateOrWait() {
        if (firstLayout) {
            requestLayout();
        } else {
            populate();
            scrollTo(current * pageWidth(), 0);
        }
    }

    private void dataSetChanged() {
        int before = current;
        for (int i = 0; i < items.size(); i++) {
            Item ii = items.get(i);
            // Only POSITION_NONE is acted on: a page whose getItemPosition gives a new index keeps
            // its old position here, where the library moves it.
            if (adapter.getItemPosition(ii.object) == PagerAdapter.POSITION_NONE) {
                items.remove(i--);
                adapter.destroyItem(this, ii.position, ii.object);
            }
        }
        current = Math.max(0, Math.min(current, adapter.getCount() - 1));
        populateOrWait();
        if (current != before) {
            for (OnPageChangeListener l : new ArrayList<>(listeners)) {
                l.onPageSelected(current);
            }
        }
    }

    private void populate() {
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        int first = Math.max(0, current - limit);
        int last = Math.min(count - 1, current + limit);
        for (int i = 0; i < items.size(); i++) {
            Item ii = items.get(i);
            if (ii.position < first || ii.position > last) {
                items.remove(i--);
                adapter.destroyItem(this, ii.position, ii.object);
            }
        }
        Item primary = null;
        for (int p = first; p <= last; p++) {
            Item found = null;
            for (Item ii : items) {
                if (ii.position == p) {
                    found = ii;
                }
            }
            if (found == null) {
                found = new Item();
                found.position = p;
                found.object = adapter.instantiateItem(this, p);
                items.add(found);
            }
            if (p == current) {
                primary = found;
            }
        }
        if (primary != null) {
            adapter.setPrimaryItem(this, current, primary.object);
        }
        requestLayout();
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int positionOf(View child) {
        for (Item ii : items) {
            if (adapter.isViewFromObject(child, ii.object)) {
                return ii.position;
            }
        }
        return -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        if (firstLayout && adapter != null) {
            populate();
        }
        int w = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int h = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft() + Math.max(0, positionOf(child)) * w;
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
        firstLayout = false;
        if (!dragging) {
            scrollTo(current * w, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfMoved(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    private void startDragIfMoved(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        if (!dragging && dx > touchSlop && dx > Math.abs(ev.getY() - downY) && adapter != null && adapter.getCount() > 1) {
            dragging = true;
            lastX = ev.getX();
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (adapter == null) {
            return false;
        }
        if (tracker == null) {
            tracker = VelocityTracker.obtain();
        }
        tracker.addMovement(ev);
        int w = Math.max(1, pageWidth());
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfMoved(ev);
                if (dragging) {
                    int max = Math.max(0, (adapter.getCount() - 1) * w);
                    int x = Math.max(0, Math.min(max, getScrollX() + (int) (lastX - ev.getX())));
                    lastX = ev.getX();
                    scrollTo(x, 0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    tracker.computeCurrentVelocity(1000);
                    float v = tracker.getXVelocity();
                    int page = getScrollX() / w;
                    int target = v > minFling ? page : v < -minFling ? page + 1 : Math.round(getScrollX() / (float) w);
                    int before = current;
                    // The page snaps into place with no settle animation, unlike the library,
                    // which scrolls smoothly to the target page.
                    setCurrentItem(target);
                    if (current == before) {
                        scrollTo(current * w, 0);
                    }
                }
                tracker.recycle();
                tracker = null;
                break;
        }
        return true;
    }
}
