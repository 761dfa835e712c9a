// Stand-in for androidx.fragment.app.FragmentStatePagerAdapter (kept under its short name b.m.d.h0): each page is a
// fragment from g(int), added to the manager with the pager as its container and removed again when destroyed.
package b.m.d;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public abstract class h0 extends PagerAdapter {
    final a0 manager;
    /** 1 = BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT; anything else resumes every page. */
    final int behavior;
    final ArrayList<m> pages = new ArrayList<>();
    m primary;

    public h0(a0 fm, int behavior) {
        this.manager = fm;
        this.behavior = behavior;
    }

    /** getCount() */
    public abstract int c();

    /** getItem(int) */
    public abstract m g(int position);

    /** getItemPosition(Object) */
    public int d(Object object) {
        return POSITION_UNCHANGED;
    }

    /** destroyItem(ViewGroup, int, Object) */
    public void a(ViewGroup container, int position, Object object) {
        m f = (m) object;
        int i = pages.indexOf(f);
        if (i >= 0) {
            pages.set(i, null);
        }
        if (primary == f) {
            primary = null;
        }
        manager.remove(f);
    }

    @Override
    public int getCount() {
        return c();
    }

    @Override
    public int getItemPosition(Object object) {
        return d(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        a(container, position, object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (position < pages.size() && pages.get(position) != null) {
            return pages.get(position);
        }
        m f = g(position);
        while (pages.size() <= position) {
            pages.add(null);
        }
        pages.set(position, f);
        f.mayResume = behavior != 1;
        manager.add(f, container, null);
        return f;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        m f = (m) object;
        if (f != primary && behavior == 1) {
            if (primary != null) {
                manager.setMayResume(primary, false);
            }
            manager.setMayResume(f, true);
        }
        primary = f;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((m) object).view == view;
    }
}
