// Stand-in for androidx.fragment.app.Fragment (kept under its short name b.m.d.m): its manager attaches it to the
// host activity, creates it, puts the view it makes into a container and resumes it with the host.
package b.m.d;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class m {
    /** mCalled: set by the base onResume. */
    public boolean G;
    Activity host;
    String tag;
    View view;
    /** 0 new or removed, 1 created (view made), 2 resumed. */
    int state;
    /** false for a pager page that may not be resumed while it is not the current one. */
    boolean mayResume = true;

    /** onCreate(Bundle) */
    public void O(Bundle savedInstanceState) {
    }

    /** onCreateView(LayoutInflater, ViewGroup, Bundle) */
    public View R(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** onResume() */
    public void e0() {
        G = true;
    }

    /** getContext() */
    public Context j() {
        return host;
    }

    /** getActivity() */
    public Activity g() {
        return host;
    }

    /** startActivity(Intent) */
    public void D0(Intent intent) {
        host.startActivity(intent);
    }
}
