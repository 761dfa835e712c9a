// Stand-in for androidx.fragment.app.FragmentTransaction: records add operations until it is committed.
package androidx.fragment.app;

import java.util.ArrayList;

public abstract class FragmentTransaction {
    static final int OP_ADD = 1;

    final ArrayList<Object[]> ops = new ArrayList<>();

    /** Adds the fragment without a view. */
    public FragmentTransaction add(Fragment fragment, String tag) {
        doAddOp(0, fragment, tag, OP_ADD);
        return this;
    }

    /** 0 as container adds the fragment without a view. */
    void doAddOp(int containerViewId, Fragment fragment, String tag, int opcmd) {
        ops.add(new Object[]{containerViewId, fragment, tag});
    }

    public abstract int commitAllowingStateLoss();
}
