// Stand-in for androidx.fragment.app.Fragment: its manager attaches it to the host activity, creates it, puts the
// view it makes into a container and resumes it with the host.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    /** Set by the base onResume. */
    public boolean mCalled;
    Activity host;
    String tag;
    View view;
    /** 0 new or removed, 1 created (view made), 2 resumed. */
    int state;
    /** false for a pager page that may not be resumed while it is not the current one. */
    boolean mayResume = true;
    /** Set once the fragment is being removed. */
    boolean mRemoving;

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onResume() {
        mCalled = true;
    }

    public final boolean isRemoving() {
        return mRemoving;
    }

    public Context getContext() {
        return host;
    }

    public Activity getActivity() {
        return host;
    }

    public void startActivity(Intent intent) {
        host.startActivity(intent);
    }
}
