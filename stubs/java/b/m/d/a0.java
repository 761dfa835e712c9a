// Stand-in for androidx.fragment.app.FragmentManager (kept under its short name b.m.d.a0): holds the fragments added
// to one activity, finds them by tag and resumes them whenever the activity resumes.
package b.m.d;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;

public class a0 implements Application.ActivityLifecycleCallbacks {
    final Activity host;
    final ArrayList<m> added = new ArrayList<>();
    boolean resumed;

    public a0(Activity host) {
        this.host = host;
        host.registerActivityLifecycleCallbacks(this);
    }

    /** findFragmentByTag(String) */
    public m I(String tag) {
        for (m f : added) {
            if (tag != null && tag.equals(f.tag)) {
                return f;
            }
        }
        return null;
    }

    void add(m f, ViewGroup container, String tag) {
        f.host = host;
        f.tag = tag;
        added.add(f);
        f.O(null);
        if (container != null) {
            f.view = f.R(LayoutInflater.from(host), container, null);
            if (f.view != null) {
                container.addView(f.view);
            }
        }
        f.state = 1;
        resume(f);
    }

    void remove(m f) {
        added.remove(f);
        if (f.view != null && f.view.getParent() instanceof ViewGroup) {
            ((ViewGroup) f.view.getParent()).removeView(f.view);
        }
        f.view = null;
        f.state = 0;
    }

    void setMayResume(m f, boolean may) {
        f.mayResume = may;
        if (may) {
            resume(f);
        } else if (f.state == 2) {
            f.state = 1;
        }
    }

    private void resume(m f) {
        if (resumed && f.state == 1 && f.mayResume) {
            f.state = 2;
            f.e0();
        }
    }

    @Override
    public void onActivityPostResumed(Activity activity) {
        resumed = true;
        for (m f : new ArrayList<>(added)) {
            resume(f);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        resumed = false;
        for (m f : added) {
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
