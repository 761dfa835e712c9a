// Stand-in for androidx.fragment.app.BackStackRecord: the transaction of one FragmentManager; commit runs its adds at
// once.
package androidx.fragment.app;

import java.util.Map;

class BackStackRecord extends FragmentTransaction {
    final FragmentManager manager;

    BackStackRecord(FragmentManager manager) {
        this.manager = manager;
    }

    @Override
    public int commitAllowingStateLoss() {
        for (Map.Entry<Fragment, String> op : added.entrySet()) {
            manager.add(op.getKey(), null, op.getValue());
        }
        added.clear();
        return -1;
    }
}
