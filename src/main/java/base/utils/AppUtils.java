package base.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.gifun.BuildConfig;
import com.android.gifun.CustomAdsActivity;
import com.android.gifun.PrefManager;
import com.android.gifun.R;
import com.android.utility.CpuArch;
import com.google.android.material.tabs.TabLayout;

import app.ads.AdRefreshManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The app's static helpers: tap guard, network, server address, folders and files, tab looks.
 */
public final class AppUtils {
    /** Taps closer together than this are treated as one. */
    public static final long FAST_CLICK_MS = 1000;
    private static long lastClickTime = -FAST_CLICK_MS;

    private AppUtils() {
    }

    /** True when called again within FAST_CLICK_MS of the last accepted call. */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < FAST_CLICK_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The server address setting, else the string resource; it ends in "/". */
    public static String getBaseUrl(Context context) {
        String url = new PrefManager(context).getString("server_url");
        return TextUtils.isEmpty(url) ? context.getString(R.string.server_url) : url;
    }

    /** Download address prefix for a hidden address string: the server address setting. */
    public static String getFileNamePrefix(Context context, String hidden) {
        return getBaseUrl(context);
    }

    /** A hidden request string is sent as it is. */
    public static String normalizeString(String hidden) {
        return hidden;
    }

    public static boolean isScopedStorage() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static CpuArch getCpuArch() {
        String abi = Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
        return abi.startsWith("x86") ? CpuArch.X86 : abi.startsWith("arm64") ? CpuArch.ARM64 : CpuArch.ARMv7;
    }

    /** The ffmpeg library the download task unpacks into the files folder. */
    public static File getVideoKitFile(Context context) {
        return new File(context.getFilesDir(), "libvideokit.so");
    }

    public static File getStickerFontDir(Context context) {
        return new File(context.getFilesDir(), "stickerFonts");
    }

    public static File getCapFontDir(Context context) {
        return new File(context.getFilesDir(), "capFonts");
    }

    /** Folder of the editors' working data.json; created when missing. */
    public static File getJsonDir(Context context) {
        File dir = new File(context.getFilesDir(), "editor");
        dir.mkdirs();
        return dir;
    }

    /** Temporary recording that ffmpeg then converts. */
    public static File createVideoFile(Context context) {
        return new File(context.getCacheDir(), "record.mp4");
    }

    /**
     * Unpacks the zip into its own folder (entries flat, by file name) and removes the zip, so the
     * folder holds only the unpacked files. A missing zip is left alone.
     */
    public static void unzipFile(Context context, String zipPath) {
        File zip = new File(zipPath);
        if (!zip.exists()) {
            return;
        }
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                if (entry.isDirectory()) {
                    continue;
                }
                try (OutputStream out = new FileOutputStream(new File(zip.getParentFile(), new File(entry.getName()).getName()))) {
                    copy(in, out);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        zip.delete();
    }

    public static void copyFile(File src, File dst) throws IOException {
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            copy(in, out);
        }
    }

    public static String readFile(String path) throws IOException {
        try (InputStream in = new FileInputStream(path)) {
            return readText(in);
        }
    }

    public static String readAssetText(String name, Context context) throws IOException {
        try (InputStream in = context.getAssets().open(name)) {
            return readText(in);
        }
    }

    private static String readText(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(in, out);
        return out.toString("UTF-8");
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
    }

    public static String getFileName(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** File name without extension, with characters other than letters, digits and _ as _. */
    public static String getFileTitle(String fileName) {
        int dot = fileName.lastIndexOf('.');
        return (dot > 0 ? fileName.substring(0, dot) : fileName).replaceAll("[^A-Za-z0-9_]", "_");
    }

    /** Analytics stand in: the event is written to the log. */
    public static void logEvent(Context context, String event) {
        Log.i("AppEvent", event);
    }

    public static boolean isShareTextEnabled(Context context) {
        return true;
    }

    public static String getShareText() {
        return "https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return CustomAdsActivity.isPackageInstalled(context, packageName);
    }

    /** Called when the share screen opens; nothing more is needed there. */
    public static void onScreenOpened(Context context) {
    }

    /** Tells the user there is no connection; with finish, OK also closes the screen. */
    public static void showNoNetwork(final Activity activity, final boolean finish) {
        new AlertDialog.Builder(activity)
                .setMessage("No Internet Connection ! Please Turn On Internet")
                .setCancelable(false)
                .setPositiveButton("ok", (dialog, which) -> {
                    dialog.dismiss();
                    if (finish) {
                        activity.finish();
                    }
                })
                .show();
    }

    /** Drops the editors' working data.json, so the next edit starts from the template. */
    public static void resetState(Context context) {
        new File(getJsonDir(context), "data.json").delete();
    }

    public static void setTabSelectedStyle(Context context, TabLayout.Tab tab) {
        colorTab(tab, context.getResources().getColor(R.color.primary));
    }

    public static void setTabUnselectedStyle(Context context, TabLayout.Tab tab) {
        colorTab(tab, Color.GRAY);
    }

    private static void colorTab(TabLayout.Tab tab, int color) {
        for (int i = 0; i < tab.view.getChildCount(); i++) {
            View child = tab.view.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(color);
            }
        }
    }

    public static void loadBannerAd(FrameLayout layout, Activity activity) {
        AdRefreshManager.loadBanner(activity, layout);
    }

    /** Colour as Lottie's 0..1 red, green and blue. */
    public static double[] getScaledColor(Context context, int color) {
        return new double[]{Color.red(color) / 255.0, Color.green(color) / 255.0, Color.blue(color) / 255.0};
    }

    public static Drawable tint(Drawable drawable, int color) {
        Drawable tinted = drawable.mutate();
        tinted.setTint(color);
        return tinted;
    }
}
