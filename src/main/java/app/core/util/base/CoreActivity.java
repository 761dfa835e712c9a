/*
 * Asks for runtime permissions and sorts the answer into three outcomes for one stored listener:
 * all granted, denied but still askable, or denied for good. askCompactPermissions stores the
 * listener and sends the request under one fixed code. onRequestPermissionsResult matches that
 * code and then calls exactly one listener method.
 */
package app.core.util.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Process;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import com.android.utility.permission.PermissionHelper;

/** Base activity with runtime permission asking; the result goes to a PermissionListener. */
public abstract class CoreActivity extends AppCompatActivity {
    private static final int PERMISSION_REQUEST = 1001;
    private PermissionHelper.PermissionListener permissionListener;

    /**
     * Checks against this process's pid and uid and stops at the first missing permission; an
     * empty array returns true.
     */
    public boolean isPermissionsGranted(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (context.checkPermission(permission, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void askCompactPermissions(String[] permissions, PermissionHelper.PermissionListener listener) {
        // Only the latest listener is kept, so a second ask before the first answer arrives
        // replaces the first listener.
        permissionListener = listener;
        requestPermissions(permissions, PERMISSION_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes are left to super; without a listener there is no one to
        // tell.
        if (requestCode != PERMISSION_REQUEST || permissionListener == null) {
            return;
        }
        // An empty result, as from an interrupted request, counts as not granted; rationale then
        // stays false, so it ends in permissionForeverDenied.
        boolean granted = grantResults.length > 0;
        boolean rationale = false;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                // One denied permission that may still be asked is enough: two denials, one with
                // rationale true, give permissionDenied.
                rationale |= shouldShowRequestPermissionRationale(permissions[i]);
            }
        }
        if (granted) {
            permissionListener.permissionGranted();
        } else if (rationale) {
            permissionListener.permissionDenied();
        } else {
            // Every denied permission had no rationale, so the system will not show its request
            // dialog for them again.
            permissionListener.permissionForeverDenied();
        }
    }

    /** After "don't ask again": offers the app's settings page, where the permission can be given. */
    public void showPermissionDialog() {
        new AlertDialog.Builder(this)
                .setTitle("Permission needed")
                .setMessage("Please allow the storage permission in the app settings.")
                .setPositiveButton("Settings", (dialog, which) -> startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", getPackageName(), null))))
                .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss())
                .show();
    }
}
