// Stand-in for androidx.fragment.app.BackStackRecord: the transaction of one FragmentManager; commit runs its adds at
// once.
package androidx.fragment.app;

import android.view.ViewGroup;

class BackStackRecord extends FragmentTransaction {
    final FragmentManager manager;

    BackStackRecord(FragmentManager manager) {
        this.manager = manager;
    }

    @Override
    public int commitAllowingStateLoss() {
        for (Object[] op : ops) {
            int containerId = (Integer) op[0];
            ViewGroup container = containerId != 0 ? (ViewGroup) manager.host.findViewById(containerId) : null;
            manager.add((Fragment) op[1], container, (String) op[2]);
        }
        ops.clear();
        return -1;
    }
}
