// Stand-in for androidx.fragment.app.FragmentTransaction: records add operations until it is committed.
package androidx.fragment.app;

import java.util.LinkedHashMap;

public abstract class FragmentTransaction {
    /** The fragments to add, in order, each with its tag. */
    final LinkedHashMap<Fragment, String> added = new LinkedHashMap<>();

    /** Adds the fragment without a view. */
    public FragmentTransaction add(Fragment fragment, String tag) {
        added.put(fragment, tag);
        return this;
    }

    public abstract int commitAllowingStateLoss();
}
