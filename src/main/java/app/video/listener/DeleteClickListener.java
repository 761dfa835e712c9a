/*
 * Click handler for a delete confirmation. It removes the video file, asks the media scanner to
 * recheck the path, closes the dialog and tells the fragment's listener to drop the page.
 */
package app.video.listener;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.android.fragment.MyVideosFragment;

import java.io.File;

public class DeleteClickListener implements View.OnClickListener {
    public final MyVideosFragment fragment;
    public final File file;
    public final AlertDialog dialog;

    public DeleteClickListener(MyVideosFragment fragment, File file, AlertDialog dialog) {
        this.fragment = fragment;
        this.file = file;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The result of delete is not checked, so the rescan, dismissal and deletePage(true) still
        // run if the file could not be removed.
        file.delete();
        // Passing null mime types lets the scanner infer the type from the path. The scan runs
        // asynchronously with an empty callback, so deletePage may run before it finishes.
        MediaScannerConnection.scanFile(fragment.context, new String[]{file.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {
            }
        });
        dialog.dismiss();
        fragment.listener.deletePage(true);
    }
}
