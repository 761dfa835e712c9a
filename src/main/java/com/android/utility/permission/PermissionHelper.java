/*
 * Only groups PermissionListener; the private constructor keeps it from being created.
 */
package com.android.utility.permission;

/** Holds the callback of CoreActivity.askCompactPermissions. */
public final class PermissionHelper {
    private PermissionHelper() {
    }

    public interface PermissionListener {
        void permissionGranted();

        void permissionDenied();

        void permissionForeverDenied();
    }
}
