package app.video.listener;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.View;

import b.b.k.h_2;

import com.android.fragment.MyVideosFragment;

import java.io.File;

public class DeleteClickListener implements View.OnClickListener {
    public final MyVideosFragment fragment;
    public final File file;
    public final h_2 dialog;

    public DeleteClickListener(MyVideosFragment fragment, File file, h_2 dialog) {
        this.fragment = fragment;
        this.file = file;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The scan, dismissal and page removal run whether or not delete() succeeds.
        file.delete();
        // Rescanning the path lets the media store update its entry for the file; the scan
        // callback does nothing.
        MediaScannerConnection.scanFile(fragment.context, new String[]{file.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {
            }
        });
        dialog.dismiss();
        fragment.listener.deletePage(true);
    }
}
