package app.video.listener;

import android.view.View;

import b.b.k.h_2;

import com.android.fragment.MyVideosFragment;

/**
 * Only dismisses the dialog; no other state changes.
 */
public class DismissClickListener implements View.OnClickListener {
    public final h_2 dialog;

    public DismissClickListener(MyVideosFragment fragment, h_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
