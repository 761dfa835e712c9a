// Stand-in for ButterKnife's runtime (com.jakewharton:butterknife): view lookups used by the
// generated bindings; a missing view or a view of the wrong type fails naming the field.
package butterknife.internal;

import android.view.View;

public final class Utils {
    private Utils() {
    }

    public static View findRequiredView(View source, int id, String who) {
        View view = source.findViewById(id);
        if (view != null) {
            return view;
        }
        throw new IllegalStateException("Required view '" + getResourceEntryName(source, id) + "' with ID " + id
                + " for " + who + " was not found.");
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        return castView(findRequiredView(source, id, who), id, who, cls);
    }

    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        try {
            return cls.cast(view);
        } catch (ClassCastException e) {
            throw new IllegalStateException("View '" + getResourceEntryName(view, id) + "' with ID " + id + " for "
                    + who + " is a " + view.getClass().getName() + ", not a " + cls.getName() + ".", e);
        }
    }

    private static String getResourceEntryName(View view, int id) {
        return view.getContext().getResources().getResourceEntryName(id);
    }
}
