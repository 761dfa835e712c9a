// Stand-in for androidx.fragment.app.FragmentManager: holds the fragments added to one activity, finds them by tag
// and resumes them whenever the activity resumes.
package androidx.fragment.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentManager implements Application.ActivityLifecycleCallbacks {
    final Activity host;
    final ArrayList<Fragment> added = new ArrayList<>();
    boolean resumed;

    public FragmentManager(Activity host) {
        this.host = host;
        host.registerActivityLifecycleCallbacks(this);
    }

    public Fragment findFragmentByTag(String tag) {
        for (Fragment f : added) {
            if (tag != null && tag.equals(f.tag)) {
                return f;
            }
        }
        return null;
    }

    public FragmentTransaction beginTransaction() {
        return new BackStackRecord(this);
    }

    void add(Fragment f, ViewGroup container, String tag) {
        f.host = host;
        f.tag = tag;
        added.add(f);
        // Unlike the library, which steps the fragment through onAttach, onCreate, onCreateView,
        // onViewCreated, onStart and onResume, this stub calls only onCreate and onCreateView
        // here, and onResume through resume.
        f.onCreate(null);
        if (container != null) {
            f.view = f.onCreateView(LayoutInflater.from(host), container, null);
            if (f.view != null) {
                container.addView(f.view);
            }
        }
        f.state = 1;
        resume(f);
    }

    void remove(Fragment f) {
        // No onPause, onStop or destroy callbacks run here or in onActivityPaused, unlike the
        // library.
        f.mRemoving = true;
        added.remove(f);
        if (f.view != null && f.view.getParent() instanceof ViewGroup) {
            ((ViewGroup) f.view.getParent()).removeView(f.view);
        }
        f.view = null;
        f.state = 0;
    }

    void setMayResume(Fragment f, boolean may) {
        f.mayResume = may;
        if (may) {
            resume(f);
        } else if (f.state == 2) {
            f.state = 1;
        }
    }

    private void resume(Fragment f) {
        if (resumed && f.state == 1 && f.mayResume) {
            f.state = 2;
            f.onResume();
        }
    }

    @Override
    public void onActivityPostResumed(Activity activity) {
        resumed = true;
        for (Fragment f : new ArrayList<>(added)) {
            resume(f);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        resumed = false;
        for (Fragment f : added) {
            if (f.state == 2) {
                f.state = 1;
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
