package com.android.fileprovider;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.android.gifun.BuildConfig;

import java.io.File;

/** Content Uri of an app file for sharing, through the app's FileProvider. */
public final class FileUriHelper {
    private FileUriHelper() {
    }

    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, BuildConfig.APPLICATION_ID + ".provider", file);
    }
}
