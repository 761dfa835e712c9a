// Stand-in for ffmpeg4android's GeneralUtils: reads the run status from vk.log, copies the licence file; the licence check always refuses.
package com.netcompss.ffmpeg4android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

public class GeneralUtils {

    public static final String LICENSE_FILE = "ffmpeglicense.lic";

    /** The status the last line of the log gives ("Transcoding Status: ..."). */
    public static String getReturnCodeFromLog(String logPath) {
        String tail = "";
        try (RandomAccessFile file = new RandomAccessFile(logPath, "r")) {
            long start = Math.max(0, file.length() - 100);
            byte[] bytes = new byte[(int) (file.length() - start)];
            file.seek(start);
            file.readFully(bytes);
            tail = new String(bytes, StandardCharsets.UTF_8).trim();
        } catch (IOException e) {
            Log.w("ffmpeg4android", "cannot read " + logPath, e);
        }
        if (tail.endsWith("ffmpeg4android: 0")) {
            return "Transcoding Status: Finished OK";
        } else if (tail.endsWith("ffmpeg4android: 1")) {
            return "Transcoding Status: Failed";
        } else if (tail.endsWith("ffmpeg4android: 2")) {
            return "Transcoding Status: Stopped";
        }
        return "Transcoding Status: Unknown";
    }

    /** Copies the licence file from the assets into workFolder, if the assets hold one and it is not there yet. */
    public static void copyLicenseAndDemoFilesFromAssetsToSDIfNeeded(Activity activity, String workFolder) {
        File target = new File(workFolder, LICENSE_FILE);
        if (target.exists()) {
            return;
        }
        try (InputStream in = activity.getAssets().open(LICENSE_FILE); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            Log.i("ffmpeg4android", "no licence file in the assets");
        }
    }

    /** The licence check: always refused (-2, invalid). */
    public static int isLicenseValid(Context context, String workFolder) {
        Log.w("ffmpeg4android", "licence refused");
        return -2;
    }
}
