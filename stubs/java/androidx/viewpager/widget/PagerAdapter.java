// Stand-in for androidx.viewpager.widget.PagerAdapter: the pages a ViewPager shows, made and destroyed on demand,
// with a change notice the pager listens to.
package androidx.viewpager.widget;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    public static final int POSITION_UNCHANGED = -1;
    public static final int POSITION_NONE = -2;

    final DataSetObservable observable = new DataSetObservable();

    public abstract int getCount();

    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract void destroyItem(ViewGroup container, int position, Object object);

    public abstract boolean isViewFromObject(View view, Object object);

    public void setPrimaryItem(ViewGroup container, int position, Object object) {
    }

    public int getItemPosition(Object object) {
        return POSITION_UNCHANGED;
    }

    public void notifyDataSetChanged() {
        observable.notifyChanged();
    }

    /**
     * Registers or unregisters an observer in one package-private call, where the library's
     * PagerAdapter has public registerDataSetObserver and unregisterDataSetObserver methods.
     */
    void observe(DataSetObserver observer, boolean on) {
        if (on) {
            observable.registerObserver(observer);
        } else {
            observable.unregisterObserver(observer);
        }
    }
}
