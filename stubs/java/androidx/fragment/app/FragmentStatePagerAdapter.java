// Stand-in for androidx.fragment.app.FragmentStatePagerAdapter: each page is a fragment from getItem(int), added to
// the manager with the pager as its container and removed again when destroyed.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public abstract class FragmentStatePagerAdapter extends PagerAdapter {
    public static final int BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT = 1;

    final FragmentManager manager;
    /** BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT; anything else resumes every page. */
    final int behavior;
    final ArrayList<Fragment> pages = new ArrayList<>();
    Fragment primary;

    public FragmentStatePagerAdapter(FragmentManager fm, int behavior) {
        this.manager = fm;
        this.behavior = behavior;
    }

    public abstract Fragment getItem(int position);

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment f = (Fragment) object;
        int i = pages.indexOf(f);
        if (i >= 0) {
            pages.set(i, null);
        }
        if (primary == f) {
            primary = null;
        }
        // Unlike the library, which saves the fragment's state here and restores it when the page
        // returns, this stub saves nothing and removes the fragment at once.
        manager.remove(f);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (position < pages.size() && pages.get(position) != null) {
            return pages.get(position);
        }
        Fragment f = getItem(position);
        while (pages.size() <= position) {
            pages.add(null);
        }
        pages.set(position, f);
        f.mayResume = behavior != BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT;
        manager.add(f, container, null);
        return f;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment f = (Fragment) object;
        if (f != primary && behavior == BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            if (primary != null) {
                manager.setMayResume(primary, false);
            }
            manager.setMayResume(f, true);
        }
        primary = f;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).view == view;
    }
}
