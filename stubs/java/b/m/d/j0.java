// Stand-in for androidx.fragment.app.FragmentTransaction (kept under its short name b.m.d.j0): records add
// operations until it is committed.
package b.m.d;

import java.util.ArrayList;

public abstract class j0 {
    final ArrayList<Object[]> ops = new ArrayList<>();

    /** doAddOp(containerViewId, fragment, tag, opcmd): 0 as container adds the fragment without a view. */
    public void d(int containerViewId, m fragment, String tag, int opcmd) {
        ops.add(new Object[]{containerViewId, fragment, tag});
    }

    /** commitAllowingStateLoss() */
    public abstract int c();
}
