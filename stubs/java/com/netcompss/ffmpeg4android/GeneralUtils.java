// Stand-in for ffmpeg4android's GeneralUtils: reads the run status from vk.log; there is no licence file to copy, and the licence check always refuses.
package com.netcompss.ffmpeg4android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

public class GeneralUtils {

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

    /** Would copy the licence file from the assets into workFolder; the app's assets hold none, so it copies nothing. */
    public static void copyLicenseAndDemoFilesFromAssetsToSDIfNeeded(Activity activity, String workFolder) {
    }

    /** The licence check: always refused (-2, invalid). */
    public static int isLicenseValid(Context context, String workFolder) {
        Log.w("ffmpeg4android", "licence refused");
        return -2;
    }
}
