/*
 * Click handler that only closes the dialog it was built with, leaving the file and playback as
 * they are.
 */
package app.video.listener;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.android.fragment.MyVideosFragment;

public class DismissClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissClickListener(MyVideosFragment fragment, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
