/*
 * Runs the home screen. After storage permission is granted, it copies bundled font assets into
 * app storage. If the native video library file is missing, it downloads it behind a modal
 * progress dialog, or asks the user to close the app when offline. Three cards and a settings menu
 * item each record a destination in clickFor, then either open it directly or show an interstitial
 * first, depending on the ad configuration and a shared click counter, with a full-screen native
 * ad as fallback. The native-ad callbacks and onRestart finish the pending navigation through
 * manageNextScreen, and the back button goes through the same ad path before leaving to
 * CustomAdsActivity. Download results arrive through the DownloadListener callbacks, which close
 * the dialog and, on success, set permissions on the library and remove the zip.
 */
package com.android.gifun;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import base.utils.AppUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.utility.CustomHorizontalProgresNoNum;

import com.android.utility.FileDownloadTask;
import com.android.utility.permission.PermissionHelper;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.ads.AdCallback;
import app.ads.AdConfig;
import app.ads.InterstitialAdListener;
import app.ads.AdLoader;
import app.ads.AdManager;
import app.ads.AdRefreshManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MainActivity extends BaseActivity implements FileDownloadTask.DownloadListener, PermissionHelper.PermissionListener {

    @BindView(R.id.mCardSticker)
    public CardView mCardSticker;
    @BindView(R.id.mMainToolbar)
    public Toolbar mMainToolbar;
    @BindView(R.id.mCardVideo)
    public CardView mCardVideo;
    @BindView(R.id.mCardMyCreation)
    public CardView mCardMyCreation;

    /**
     * Permissions asked at start; initView fills it, keeping only read access when AppUtils
     * reports scoped storage.
     */
    public String[] permission;
    /**
     * Set to this activity in initView; init and the dialogs read it, so they must not run before
     * initView.
     */
    public Context mContext;

    /**
     * Pending destination, one of the CLICK_FOR constants; -1 means none, and manageNextScreen
     * then opens nothing.
     */
    public int clickFor = -1;
    /**
     * Shows a non-cancelable dialog with a progress bar and, if the library is not already
     * present, starts downloading the library zip for this CPU into the app's files directory. The
     * dialog stays up until onDownloadComplete or onDownloadFailed dismisses it.
     */
    private void showMsgDialog(Context context) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogStyle);
        builder.setCancelable(false);

        LayoutInflater inflater = getLayoutInflater();

        View dialogView = inflater.inflate(R.layout.dialog_download, null);
        TextView mTvTitle = dialogView.findViewById(R.id.tv_title);
        TextView mTvMsg = dialogView.findViewById(R.id.tv_msg);
        TextView mTvProgress = dialogView.findViewById(R.id.tv_progress);
        CustomHorizontalProgresNoNum progress = dialogView.findViewById(R.id.progress);
        mTvTitle.setText("Donwload Setup File");
        mTvMsg.setText("\nApplication needs to download this file before you can use it. This is only one time installation setup. ");
        mTvProgress.setVisibility(View.VISIBLE);
        progress.setVisibility(View.VISIBLE);

        String arch = null;
        // Map the CPU architecture to an ABI name
        switch (AppUtils.getCpuArch()) {

            case X86: {
                arch = "x86";
                break;
            }
            case ARMv7: {
                arch = "armeabi-v7a";
                break;
            }
            case ARM64: {
                arch = "arm64-v8a";
                break;
            }
        }


        String fileName = "";


        // Both branches build prefix plus ffmpeg/<abi>/libvideokit.zip; for ARM64 that is prefix
        // plus ffmpeg/arm64-v8a/libvideokit.zip.
        if (arch.equals("x86")) {
            fileName = AppUtils.getFileNamePrefix(mContext, "[113, 125, 125, 121, 67, 56, 56, 125, 119, 129, 121, 123, 120, 55, 108, 120, 118, 56, 74, 117, 117, 89, 113, 120, 125, 120, 78, 109, 114, 125, 120, 123, 56]") + "ffmpeg/x86/libvideokit.zip";

        } else {
            fileName = AppUtils.getFileNamePrefix(mContext, "[113, 125, 125, 121, 67, 56, 56, 125, 119, 129, 121, 123, 120, 55, 108, 120, 118, 56, 74, 117, 117, 89, 113, 120, 125, 120, 78, 109, 114, 125, 120, 123, 56]") + "ffmpeg/" + arch + "/libvideokit.zip";
        }


        // Kept in fields because onDownloadComplete later needs file_path to find the library and
        // the zip.
        mDownloandFile = fileName;
        file_path = getFilesDir().toString();

        // The task receives the progress views to update and this activity as its listener, and
        // the URL and folder are passed again as execute arguments. THREAD_POOL_EXECUTOR lets it
        // run alongside other AsyncTasks instead of queueing on the serial default executor.
        if (!AppUtils.getVideoKitFile(mContext).exists())
            new FileDownloadTask(progress, mTvProgress, "", file_path, mContext, this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mDownloandFile, file_path);

        builder.setView(dialogView);

        // Stored in a field so the download callbacks can dismiss it; the transparent window
        // background leaves only the inflated layout's own background visible.
        alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        alertDialog.setCancelable(false);
        alertDialog.show();
    }
    public String mDownloandFile;
    public String file_path;
    public AlertDialog alertDialog;

    /**
     * Runs once storage permission is granted. It copies the sticker and caption font asset
     * folders into their app directories, and each copy also unzips its archive. It then checks
     * for the video library: if it is missing and the device is online, the download dialog opens;
     * if it is missing and offline, a dialog whose only button closes the activity appears.
     */
    public void init() {

        // The final flag selects which archive copyAssetFolder unzips: true for sticker_Fonts.zip,
        // false for cap_Fonts.zip.
        copyAssetFolder(mContext, "stickerFont", AppUtils.getStickerFontDir(mContext).getAbsolutePath(), true);

        copyAssetFolder(mContext, "capFont", AppUtils.getCapFontDir(mContext).getAbsolutePath(), false);

        File ffmpeg = AppUtils.getVideoKitFile(mContext);
        if (!ffmpeg.exists()) {
            if (AppUtils.isNetworkConnected(mContext)) {
                showMsgDialog(mContext);
            } else {
                AlertDialog.Builder builder = new MaterialAlertDialogBuilder(mContext);
                builder.setMessage("No Internet Connection ! Please Turn On Internet");
                DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                        dialog.dismiss();
                    }
                };
                builder.setPositiveButton("ok", okListener);
                builder.show();
            }
        } else{
            String s = String.valueOf(ffmpeg);
        }
    }

    /**
     * Sets clickFor to exit so that a native-ad fallback also ends in getNextActivityExit. With
     * ads allowed, it puts a listener on the shared AdLoader, marks the ad as an exit ad and shows
     * the loaded interstitial. If none is loaded yet, it starts loading one and returns, and the
     * screen stays. With ads off, it leaves at once.
     */
    @Override
    public void onBackPressed() {
        clickFor = CLICK_FOR_EXIT;
        if (AdConfig.canShowAds(this)) {
            AdLoader adLoader = AdLoader.getInstance();
            adLoader.adListener = new InterstitialAdListener() {
                @Override
                public void onAdClosed() {
                    getNextActivityExit();
                }

                @Override
                public void onAdFailedToLoad() {
                    showFullNativeAd();
                }
            };
            adLoader.isExitAd = true;
            InterstitialAdListener listener;
            // Checked a second time; if ads are no longer allowed here, the listener just
            // installed takes its failure path, which shows the full native ad.
            if (AdConfig.canShowAds(this)) {
                InterstitialAd interstitialAd = adLoader.interstitialAd;
                if (interstitialAd == null) {
                    AdLoader.initialize(this);
                    adLoader.loadAd(this);
                    return;
                }
                interstitialAd.show(this);
                return;
            } else {
                listener = adLoader.adListener;
                if (listener == null) {
                    return;
                }
            }
            listener.onAdFailedToLoad();
        } else {
            getNextActivityExit();
        }
    }

    @Override
    public void permissionDenied() {
        AlertDialog.Builder builder = new MaterialAlertDialogBuilder(mContext);
        builder.setMessage("Please Allow Storage Permission ?");

        DialogInterface.OnClickListener yesListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                askMultiplePermission();
            }
        };

        builder.setPositiveButton("yes", yesListener);

        DialogInterface.OnClickListener noListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();
                dialog.dismiss();
            }
        };

        builder.setNegativeButton("No", noListener);
        builder.show();

    }

    @Override
    public void permissionForeverDenied() {
        showPermissionDialog();
    }

    @Override
    public void permissionGranted() {
        init();
    }

    /**
     * Always asks for both write and read storage, unlike initView, which drops write access under
     * scoped storage; only a grant has an effect, and both denial callbacks do nothing.
     */
    private void askMultiplePermission() {
        askCompactPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionHelper.PermissionListener() {
            @Override
            public void permissionGranted() {
                init();
            }

            @Override
            public void permissionDenied() {
            }

            @Override
            public void permissionForeverDenied() {
            }
        });
    }

    /**
     * NEW_TASK with CLEAR_TASK clears the existing task, so CustomAdsActivity starts a fresh one;
     * finish also ends this activity.
     */
    private void getNextActivityExit() {
        Intent intent = new Intent(this, CustomAdsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Values for clickFor; manageNextScreen maps each one to the screen it opens.
     */
    public static final int CLICK_FOR_STICKER = 1;
    public static final int CLICK_FOR_GIF_VIDEO = 2;
    public static final int CLICK_FOR_MY_CREATION = 3;
    public static final int CLICK_FOR_SETTING = 4;
    public static final int CLICK_FOR_EXIT = 5;

    /**
     * Resumes navigation that an ad interrupted. It clears adClicked first so a later onRestart
     * does not repeat it, then opens the screen recorded in clickFor; -1 or any unlisted value
     * opens nothing.
     */
    private void manageNextScreen() {
        AdManager.adClicked = false;
        switch (clickFor) {
            case CLICK_FOR_STICKER:
                getNextActivitySticker();
                break;
            case CLICK_FOR_GIF_VIDEO:
                getNextActivityCaption();
                break;
            case CLICK_FOR_MY_CREATION:
                getNextActivityMyCollection();
                break;
            case CLICK_FOR_SETTING:
                getNextActivitySetting();
                break;

            case CLICK_FOR_EXIT:
                getNextActivityExit();
                break;
        }
    }

    /**
     * Fallback when an interstitial fails. Clicking the native ad only sets adClicked, so
     * navigation waits for onRestart when the user comes back; closing the ad or a load failure
     * navigates at once.
     */
    private void showFullNativeAd() {
        AdManager.showFullNativeAd(this, new AdCallback() {
            @Override
            public void onAdClicked() {
                AdManager.adClicked = true;
            }

            @Override
            public void onAdClosed() {
                manageNextScreen();
            }

            @Override
            public void onAdFailedToLoad() {
                manageNextScreen();
            }
        });
    }

    /**
     * Streams one asset into the given file path in 1024-byte chunks, creating or overwriting the
     * file, and returns false after printing any exception.
     */
    public boolean copyAssetFile(Context context, String srcFileName, String strOutFileName) {

        InputStream fs;
        OutputStream fss;
        try {
            fs = context.getAssets().open(srcFileName);
            File file = new File(strOutFileName);
            fss = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int len = -1;
            while ((len = fs.read(buffer)) != -1) {
                fss.write(buffer, 0, len);
            }
            fs.close();
            fss.close();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Copies an asset path recursively. An empty listing is treated as a single file and copied
     * directly; otherwise the folder is created and each entry is copied under it. Because mkdirs
     * returns false when the folder already exists, a later run returns false even if every file
     * copies. The unzip step runs at the end of every call, including each recursive one.
     */
    public boolean copyAssetFolder(Context context, String srcFolderName, String strOutFolderName, boolean isSticker) {
        try {
            boolean isSuccess = true;
            String fileList[] = context.getAssets().list(srcFolderName);
            if (fileList == null) return false;
            if (fileList.length == 0) {
                isSuccess = copyAssetFile(context, srcFolderName, strOutFolderName);
            } else {
                File file = new File(strOutFolderName);
                isSuccess = file.mkdirs();
                for (String fileName : fileList) {
                    // The non-short-circuit & keeps copying the remaining entries after one fails,
                    // while still recording the failure.
                    isSuccess = isSuccess & copyAssetFolder(context, srcFolderName + File.separator + fileName, strOutFolderName + File.separator + fileName, isSticker);
                }
            }

            // The archive path is fixed by isSticker, not by srcFolderName, so nested calls unzip
            // the same archive as the top-level call.
            if (isSticker)
                AppUtils.unzipFile(mContext, AppUtils.getStickerFontDir(this).getAbsolutePath() + "/sticker_Fonts.zip");
            else
                AppUtils.unzipFile(mContext, AppUtils.getCapFontDir(this).getAbsolutePath() + "/cap_Fonts.zip");

            return isSuccess;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // Order matters here: mContext must be set before init, which reads it, and the permission
        // set must be chosen before the grant check.
        AdRefreshManager.loadBanner(this, findViewById(R.id.fl_adplaceholder));

        mContext = this;
        setSupportActionBar(mMainToolbar);
        mMainToolbar.setTitle("");
        mMainToolbar.setTitleTextColor(Color.WHITE);

        if (AppUtils.isScopedStorage()) {
            permission = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        } else {
            permission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        }

        // Passing this activity as the listener routes the grant to permissionGranted, which runs
        // init, and a denial to the yes/no dialog.
        if (isPermissionsGranted(this, permission)) {
            init();
        } else {
            askCompactPermissions(permission, this);
        }
    }

    public void getNextActivitySticker() {
        openActivity(StickerMainActivity.class);
    }

    public void getNextActivityCaption() {
        openActivity(CaptionMainActivity.class);
    }

    public void getNextActivityMyCollection() {
        openActivity(MyCollectionActivity.class);
    }

    public void getNextActivitySetting() {
        openActivity(SettingActivity.class);
    }

    @OnClick({R.id.mCardSticker, R.id.mCardVideo, R.id.mCardMyCreation})
    public void onViewClicked(View view) {
        // Every card follows the same pattern. A fast repeat click is ignored, the destination
        // goes into clickFor, and, with ads allowed, the shared AdConfig.clickCount picks the
        // path. When the count equals middleInterstitialCounter, an interstitial is shown,
        // navigating on close or falling back to the native ad on failure, and the count resets to
        // 0. Otherwise the count goes up by one and the screen opens at once. Example: with a
        // threshold of 2, starting at 0, the first two clicks open directly (count 1, then 2) and
        // the third shows the ad.
        switch (view.getId()) {
            case R.id.mCardSticker:
                if (AppUtils.isFastClick())
                    return;
                clickFor = CLICK_FOR_STICKER;
                if (AdConfig.canShowAds(this)) {
                    if (AdConfig.clickCount == AdConfig.middleInterstitialCounter) {
                        AdLoader.getInstance().showAd(this, new InterstitialAdListener() {
                            @Override
                            public void onAdClosed() {
                                getNextActivitySticker();
                            }

                            @Override
                            public void onAdFailedToLoad() {
                                showFullNativeAd();
                            }
                        });
                        // The reset happens right after showAd is called, not when the ad closes,
                        // so counting starts again whatever the ad's outcome.
                        AdConfig.clickCount = 0;
                    } else {
                        AdConfig.clickCount = (AdConfig.clickCount) + 1;
                        getNextActivitySticker();
                    }
                } else {
                    getNextActivitySticker();
                }
                break;

            case R.id.mCardVideo:
                if (AppUtils.isFastClick())
                    return;
                clickFor = CLICK_FOR_GIF_VIDEO;
                if (AdConfig.canShowAds(this)) {
                    if (AdConfig.clickCount == AdConfig.middleInterstitialCounter) {
                        AdLoader.getInstance().showAd(this, new InterstitialAdListener() {
                            @Override
                            public void onAdClosed() {
                                getNextActivityCaption();
                            }

                            @Override
                            public void onAdFailedToLoad() {
                                showFullNativeAd();
                            }
                        });
                        AdConfig.clickCount = 0;
                    } else {
                        AdConfig.clickCount = (AdConfig.clickCount) + 1;
                        getNextActivityCaption();
                    }
                } else {
                    getNextActivityCaption();
                }

                break;
            case R.id.mCardMyCreation:
                if (AppUtils.isFastClick())
                    return;
                clickFor = CLICK_FOR_MY_CREATION;
                if (AdConfig.canShowAds(this)) {
                    if (AdConfig.clickCount == AdConfig.middleInterstitialCounter) {
                        AdLoader.getInstance().showAd(this, new InterstitialAdListener() {
                            @Override
                            public void onAdClosed() {
                                getNextActivityMyCollection();
                            }

                            @Override
                            public void onAdFailedToLoad() {
                                showFullNativeAd();
                            }
                        });
                        AdConfig.clickCount = 0;
                    } else {
                        AdConfig.clickCount = (AdConfig.clickCount) + 1;
                        getNextActivityMyCollection();
                    }
                } else {
                    getNextActivityMyCollection();
                }

                 break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Settings follows the card pattern and shares the same counter, so menu and card clicks
        // together decide when the interstitial appears.
        if (item.getItemId() == R.id.setting) {
            if (!AppUtils.isFastClick()) {
                clickFor = CLICK_FOR_SETTING;
                if (AdConfig.canShowAds(this)) {
                    if (AdConfig.clickCount == AdConfig.middleInterstitialCounter) {
                        AdLoader.getInstance().showAd(this, new InterstitialAdListener() {
                            @Override
                            public void onAdClosed() {
                                getNextActivitySetting();
                            }

                            @Override
                            public void onAdFailedToLoad() {
                                showFullNativeAd();
                            }
                        });
                        AdConfig.clickCount = 0;
                    } else {
                        AdConfig.clickCount = (AdConfig.clickCount) + 1;
                        getNextActivitySetting();
                    }
                } else {
                    getNextActivitySetting();
                }
            }
        }
        // Returns true for every item, marking it handled even when it is not the settings item.
        return true;
    }

    @Override
    public void onRestart() {
        // A native-ad click deferred navigation; when the user returns, the flag is cleared and
        // the pending destination opens.
        super.onRestart();
        if (AdManager.adClicked) {
            AdManager.adClicked = false;
            manageNextScreen();
        }
    }

    @Override
    public void onDownloadComplete() {

        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }

        try {

            // Sets mode 755 (owner read, write and execute; others read and execute) on the
            // library; exec starts chmod without waiting for it, and a failure to start it lands
            // in the catch.
            Runtime.getRuntime().exec(new String[]{"chmod", "755", file_path + "/libvideokit.so"});
            File file = new File(file_path, "libvideokit.zip");
            String s = String.valueOf(file);
            if (file.exists()) {
                file.delete();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onDownloadFailed() {
        // On failure only the dialog closes, so the library stays missing until init runs again.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }
}
