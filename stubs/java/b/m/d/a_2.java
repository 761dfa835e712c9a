// Stand-in for androidx.fragment.app.BackStackRecord (kept under its short name b.m.d.a_2): the transaction of one
// FragmentManager; commit runs its adds at once.
package b.m.d;

import android.view.ViewGroup;

public class a_2 extends j0 {
    final a0 manager;

    public a_2(a0 manager) {
        this.manager = manager;
    }

    @Override
    public int c() {
        for (Object[] op : ops) {
            int containerId = (Integer) op[0];
            ViewGroup container = containerId != 0 ? (ViewGroup) manager.host.findViewById(containerId) : null;
            manager.add((m) op[1], container, (String) op[2]);
        }
        ops.clear();
        return -1;
    }
}
