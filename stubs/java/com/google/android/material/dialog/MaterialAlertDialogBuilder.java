// Stand-in for com.google.android.material.dialog.MaterialAlertDialogBuilder: the appcompat AlertDialog.Builder.
package com.google.android.material.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Unlike the library, applies no Material theme overlay or dialog background.
 */
public class MaterialAlertDialogBuilder extends AlertDialog.Builder {
    public MaterialAlertDialogBuilder(Context context) {
        super(context);
    }
}
