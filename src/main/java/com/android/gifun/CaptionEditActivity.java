/*
 * Runs an editor for animated caption templates. A Lottie JSON template is downloaded or taken
 * from the cache, copied to a working data.json and shown with looping background music. Font,
 * background color, text size and border edits rewrite data.json on disk and then reload it into
 * the view. Text color is applied instead through Lottie value callbacks; it is recorded in
 * textColors and re-added by setTextColorValues after those reloads. Export adds a watermark
 * layer, renders the resized view frame by frame into a silent video on a worker thread, and then
 * runs an ffmpeg command through LoadJNI that muxes the chosen music in, while a polling thread
 * reads the ffmpeg log to drive the progress dialog. Selections are shared through static fields
 * on the adapters, on EditSettings and on CaptionMainActivity.longCaption, so several flows here
 * reset them by hand.
 */
package com.android.gifun;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.airbnb.lottie.FontAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.airbnb.lottie.RenderMode;
import com.airbnb.lottie.TextDelegate;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.SimpleLottieValueCallback;
import com.android.model.JSONTextColor;
import com.android.utility.CustomHorizontalProgresNoNum;
import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.Progress;
import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.material.slider.Slider;
import com.google.android.material.tabs.TabLayout;
import com.netcompss.ffmpeg4android.CommandValidationException;
import com.netcompss.ffmpeg4android.GeneralUtils;
import com.netcompss.ffmpeg4android.ProgressCalculator;
import com.netcompss.loader.LoadJNI;

import base.utils.AppUtils;
import app.editor.adapters.ColorPickerAdapter;
import app.editor.adapters.TextColorAdapter;
import app.editor.adapters.ColorWheelAdapter;
import app.editor.adapters.FontAdapter;
import app.editor.adapters.LottieCaptionAdapter;
import app.ads.AdCallback;
import app.ads.AdConfig;
import app.ads.InterstitialAdListener;
import app.ads.AdLoader;
import app.ads.AdManager;
import app.ads.AdRefreshManager;
import app.ads.SmallAdRefreshManager;
import app.emoji.data.LongCaption;
import lib.app.util.EditSettings;
import com.android.utility.FileDownloadTask;
import com.android.utility.FilePathComparator;
import com.android.utility.RecyclerItemClickListener;
import lib.lottie.video.encoder.FrameCreator;
import lib.lottie.video.encoder.VideoConfig;
import lib.lottie.video.encoder.VideoRecorder;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements FileDownloadTask.DownloadListener so that the native library download started in
 * showMsgDialog reports back through onDownloadComplete and onDownloadFailed, which close the
 * setup dialog.
 */
public class CaptionEditActivity extends BaseActivity implements FileDownloadTask.DownloadListener {
    /**
     * Seeds the starting color of the picker dialog in OpenColorBox; nothing in this class assigns
     * it afterwards.
     */
    public static int currentBackgroundColor = Color.WHITE;
    /**
     * Set in initView and cleared in onDestroy, so getInstance returns null before the screen is
     * built and after it is destroyed.
     */
    public static CaptionEditActivity activity;
    /**
     * A Handler built with no Looper argument binds to the looper of the constructing thread, here
     * the main thread. runTranscodingUsingLoader sends what -1 for a failed, invalid or stopped
     * ffmpeg run; that stops the native session through fExit and then closes the screen through
     * mSaveFailedMethod. The what 0 sent on success is only logged here, because the success UI is
     * driven by the polling thread in StartExecution.
     */
    @SuppressLint({"HandlerLeak"})
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Log.i("ffmpeg4android", "Handler got message");
            if (msg.what == -1) {
                Log.i("ffmpeg4android", "Got cancel message, calling fexit");
                CaptionEditActivity.this.vk.fExit(CaptionEditActivity.this.getApplicationContext());
                mSaveFailedMethod();
            }
        }
    };
    /**
     * Guards export against repeat taps: mIvExport does nothing unless this is 0, and every tap
     * adds one. When the native library is missing it is first set to -1, so the increment brings
     * it back to 0 and the next tap tries again. After a real export starts it becomes 1 and
     * further taps are ignored.
     */
    public int counter = 0;
    /**
     * The intent caption with its line breaks stripped, built in getIntentData by joining the
     * split lines.
     */
    public String removeNStr = "";
    /**
     * Caption category, first from the launching intent and then from the caption list result; it
     * goes into the output file name and the analytics event on export.
     */
    public String captionCat = "";
    @BindView(R.id.mMainLL)
    public RelativeLayout mMainLL;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.mImgback)
    public ImageView mImgback;
    @BindView(R.id.mIvExport)
    public ImageView mIvExport;
    @BindView(R.id.mCardView)
    public CardView mCardView;
    @BindView(R.id.mLottieView)
    public LottieAnimationView mLottieView;
    @BindView(R.id.mRecycleBGColor)
    public RecyclerView mRecycleBGColor;
    @BindView(R.id.mRecycleTextColor)
    public RecyclerView mRecycleTextColor;
    @BindView(R.id.mRecycleBorderColor)
    public RecyclerView mRecycleBorderColor;
    @BindView(R.id.mRecycleFont)
    public RecyclerView mRecycleFont;
    @BindView(R.id.mRecycleLottie)
    public RecyclerView mRecycleLottie;
    @BindView(R.id.mViewFlipper)
    public ViewFlipper mViewFlipper;
    @BindView(R.id.mLLImgRecyl)
    public LinearLayout mLLImgRecyl;
    @BindView(R.id.mRelBottomTabs)
    public RelativeLayout mRelBottomTabs;
    @BindView(R.id.mTabColorEdit)
    public TabLayout mTabColorEdit;
    @BindView(R.id.mTabEditingOptions)
    public TabLayout mTabEditingOptions;
    @BindView(R.id.mRelEditingOptions)
    public RelativeLayout mRelEditingOptions;
    @BindView(R.id.mRelMain)
    public RelativeLayout mRelMain;
    @BindView(R.id.mRelAddMusic)
    public LinearLayout mRelAddMusic;
    @BindView(R.id.mImgPlay)
    public ImageView mImgPlay;
    @BindView(R.id.mIvVolume)
    public ImageView mIvVolume;
    @BindView(R.id.mIvCapEdit)
    public ImageView mIvCapEdit;
    @BindView(R.id.mRelFontOptions)
    public RelativeLayout mRelFontOptions;
    @BindView(R.id.mIvText)
    public ImageView mIvText;
    @BindView(R.id.mFontFlipper)
    public ViewFlipper mFontFlipper;
    @BindView(R.id.mTabFontEdit)
    public TabLayout mTabFontEdit;
    @BindView(R.id.mTabSizeEdit)
    public TabLayout mTabSizeEdit;
    @BindView(R.id.mSlideTextSize)
    public Slider mSlideTextSize;
    @BindView(R.id.mSlideBorderSize)
    public Slider mSlideBorderSize;
    @BindView(R.id.mTxtMusicnm)
    public TextView mTxtMusicnm;
    /**
     * Adapter for the font tab; stays null when the font folder is missing or empty.
     */
    public FontAdapter fontAdapter;
    public String mStrVideoFile;
    /**
     * Color strings for the text color list. A tapped position p maps to index p - 1, because
     * position 0 is the custom picker entry.
     */
    public String[] strResourceArray;
    public TextColorAdapter textColorAdapter;
    public ColorPickerAdapter bgColorAdapter;
    public ColorWheelAdapter borderColorAdapter;
    /**
     * One record per colorable text layer id, holding the applied color as a decimal string, with
     * "0" meaning no color applied. mSetUserImgAdapter seeds the single "text" entry.
     */
    public ArrayList<JSONTextColor> textColors;
    /**
     * Screen width rounded down to an even number in mGetDeviceHW; height below is rounded the
     * same way.
     */
    public int width;
    public int height;
    /**
     * Audio played with the preview and muxed into the export. It defaults to music.mp3 in the app
     * files directory and is replaced by the file the audio picker returns.
     */
    public File musicPath;
    public MediaPlayer mediaPlayer;
    /**
     * Playback position in milliseconds, saved whenever playback is paused and handed back to
     * seekTo on resume.
     */
    public int currentPos;
    /**
     * Absolute paths of the caption font files, sorted with FilePathComparator; fetchFont and
     * mSetUserImgAdapter both read it.
     */
    public ArrayList<String> fontList;
    /**
     * fontList repeated until it is as long as the caption template list, so that each template
     * position has a font file for fetchFont.
     */
    public ArrayList<String> fontAddedList;
    public TextDelegate textDelegate;
    public File[] files;
    /**
     * Preview play state, flipped by the play icon and by touches on the animation; onResume
     * resumes music only while it is true.
     */
    public boolean isPlay = true;
    public boolean isMute = false;
    /**
     * True while the font editing panel replaces the bottom tabs; onBackPressed uses it to leave
     * that panel instead of offering to discard.
     */
    public boolean isTextmode = false;
    /**
     * Handed straight to MediaPlayer.seekTo, which takes milliseconds; it comes from the audio
     * picker's "startPos" extra.
     */
    public int startSec = 0;
    public int endSec;
    public String audioPath;
    /**
     * Start of the music cut as a time string; the ffmpeg command uses it as the seek point into
     * the music input.
     */
    public String endTime;
    public String startTime = "00:00:00";
    public String captionText;
    public String capOrinal;
    /**
     * Caption shown by the template: set from the intent and from the caption list result, and
     * applied to the "caption" text whenever a template loads.
     */
    public String textCption;
    /**
     * The working data.json that every edit reads, rewrites and reloads; it is assigned in
     * mSetAnimationLottie.
     */
    public File JSON_FILE;
    public boolean isSeekto = false;
    public LottieCaptionAdapter animAdapter;
    public AlertDialog alertDialog;
    public String file_path;
    public String absolutePath;
    public LinearLayout mLLProcess;
    public LinearLayout mLLDone;
    public LottieAnimationView mLottieDone;
    public String fileNM;
    public Animation upAnim, downAnim;
    public ProgressDialog progressDialog;
    /**
     * Set when LoadJNI rejects the ffmpeg command, so the status reported to the UI thread becomes
     * "Command Validation Failed" instead of the log result.
     */
    public boolean commandValidationFailedFlag = false;
    /**
     * ffmpeg log file inside workFolder; the transcoder writes it and the polling thread reads it.
     */
    public String vkLogPath = null;
    public String workFolder = null;
    public AlertDialog pDialog;
    public ProgressBar mProgressBar;
    public TextView mTxtPer;
    public LoadJNI vk;
    /**
     * Progress bar value reached before the ffmpeg phase; the polling thread adds the ffmpeg
     * percentage on top of it.
     */
    public int curProcess = 0;
    public String[] permission;
    /**
     * Frame rate of the recorded silent video, read in getFrameRate and passed to the progress
     * calculator; it stays 0 if no video track reports one.
     */
    public int frameRate;
    public long progressDur;

    public ArrayList<String> fontsPath;
    /**
     * Chooses the list fetchFont reads from: true after a font is picked in the font tab, false
     * after a caption template is picked.
     */
    public boolean isFontFamily = false;
    /**
     * Becomes true once a text color callback has first been evaluated; setTextColorValues does
     * nothing until then.
     */
    public boolean isColor = false;
    /**
     * Maximum of the export progress bar, the recorded frame count plus 100.
     */
    public long totalDuration;
    /**
     * Silent video written by VideoRecorder; ffmpeg later takes it as input 0.
     */
    public File videoFile;
    public String outputVideoFile;
    /**
     * Renders the Lottie view into frames for VideoRecorder. It is created in mRecordAsVideo
     * before showCommonProcessDialog, which reads its totalFrames.
     */
    public FrameCreator frameCreator = null;
    public Context mContext;

    public static CaptionEditActivity getInstance() {
        return activity;
    }

    /**
     * Builds the screen state in a fixed order. getFontFiles has to fill fontList before
     * mSetUserImgAdapter copies it and before fetchFont reads it. mDownlodCaptionJson(0) starts
     * loading the first template, which finishes later through loadJsonInit. If the JSON directory
     * is missing, the method returns before the text delegate, the loop listener, the caption list
     * and the font delegate are installed.
     */
    private void init() {

        System.gc();

        // With scoped storage only read access is requested; older storage also needs write
        // access.
        if (AppUtils.isScopedStorage()){
            permission = new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE};
        }else{
            permission = new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE,android.Manifest.permission.READ_EXTERNAL_STORAGE};
        }

        // A TextView runs a marquee only while it is selected, so the song name can scroll when it
        // is too long.
        mTxtMusicnm.setSelected(true);
        mTxtMusicnm.setText(getResources().getString(R.string.defualt_music));
        textColors = new ArrayList<>();
        upAnim = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
        downAnim = AnimationUtils.loadAnimation(this, R.anim.bottom_down);
        //set In out Animation
        mViewFlipper.setInAnimation(upAnim);
        mViewFlipper.setOutAnimation(downAnim);
        mFontFlipper.setInAnimation(upAnim);
        mFontFlipper.setOutAnimation(downAnim);
        File parent = new File(getFilesDir().getAbsolutePath());
        musicPath = new File(parent, "music.mp3");
        // Records the default music path so onActivityResult can tell the default track from a
        // file the user picked.
        EditSettings.defaultMusicPath = musicPath.getAbsolutePath();
        mGetDeviceHW();
        setTabLayout();
        setFontTabLayout();
        getFontFiles();
        mDownlodCaptionJson(0);
        mSetFontAdapter();
        mSetBGColorAdapter();
        mSetTextColorAdapter();
        mSetBorderColorAdapter();
        setColorTabLayout();
        setSizeTabLayout();

        File jsonFile = AppUtils.getJsonDir(this);
        if (!jsonFile.exists())
            return;
        absolutePath = jsonFile.getAbsolutePath();
        textDelegate = new TextDelegate(mLottieView);
        // When the Lottie animation loops, the music is stopped and prepared again from startSec,
        // so sound and animation restart together on each repeat.
        mLottieView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                if (mediaPlayer != null) {
                    if (mLottieView != null) {
                        mediaPlayer.stop();
                        if (isSeekto) {
                            mManageVideoMusic(musicPath, startSec);
                        } else {
                            mManageVideoMusic(musicPath, startSec);
                        }
                    }
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
            }
        });
        mSetUserImgAdapter();
        // Lottie asks this delegate for a typeface by family name. This one ignores the name and
        // loads the file picked in the font tab when isFontFamily is set, and otherwise the font
        // paired with the selected caption template in fontAddedList. It returns null when the
        // font folder is gone.
        FontAssetDelegate fontAssetDelegate = new FontAssetDelegate() {
            @Override
            public Typeface fetchFont(String fontFamily) {
                if (new File(fontList.get(0)).getParentFile().exists()) {
                    File selectedFile;
                    if (isFontFamily) {
                        selectedFile = new File(fontList.get(FontAdapter.selectedPosition));
                    } else {
                        selectedFile = new File(fontAddedList.get(LottieCaptionAdapter.selectedPosition));
                    }
                    return Typeface.createFromFile(selectedFile.getAbsoluteFile());
                }
                return null;
            }
        };
        mLottieView.setFontAssetDelegate(fontAssetDelegate);
    }

    /**
     * Loads the caption template at index count of CaptionMainActivity.longCaption and does
     * nothing if that list is null. The download URL is the base URL plus the template's jsonData,
     * and the saved file name is its last path segment; for example, jsonData "caps/a1.json" gives
     * fileName "a1.json". A cached file goes straight to loadJsonInit, a missing one is downloaded
     * when online, and the no-network prompt is shown otherwise. The non-cancelable dialog is
     * closed by loadJsonInit or by the download error path.
     */
    private void mDownlodCaptionJson(int count) {
        if (CaptionMainActivity.longCaption != null) {
            progressDialog = new ProgressDialog(mContext, R.style.MyDialogStyle);
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            LongCaption result = CaptionMainActivity.longCaption.get(count);
            String filePath = mContext.getFilesDir().getAbsolutePath() + File.separator + mContext.getString(R.string.cap) + File.separator + mContext.getString(R.string.json);
            File folder = new File(filePath);
            if (!folder.exists()) folder.mkdirs();
            File file = new File(folder.getParent(), result.jsonData);
            String basicUrl = AppUtils.getBaseUrl(mContext) + result.jsonData;
            String fileName = basicUrl.substring(basicUrl.lastIndexOf('/') + 1, basicUrl.length());
            if (file.exists()) {
                loadJsonInit(String.valueOf(folder), fileName);
            } else {
                if (AppUtils.isNetworkConnected(mContext)) {
                    mDownlodJson(basicUrl, String.valueOf(folder), fileName);
                } else {
                    AppUtils.showNoNetwork(CaptionEditActivity.this, true);
                }
            }
        }
    }


    /**
     * Downloads the template with the downloader library into destinationDir/fileName. The
     * progress and start listeners do nothing. An error closes the loading dialog and shows the
     * no-network prompt, and success continues in loadJsonInit with the same directory and name.
     */
    private void mDownlodJson(String bgUrl, final String destinationDir, final String fileName) {
        if (AppUtils.isNetworkConnected(mContext)) {
            DownloadRequestBuilder requestBuilder = new DownloadRequestBuilder(bgUrl, destinationDir, fileName);
            DownloadRequest request = requestBuilder.build();
            request.setOnProgressListener(new OnProgressListener() {
                @Override
                public void onProgress(Progress progress) {
                }
            });
            request.setOnStartOrResumeListener(new OnStartOrResumeListener() {
                @Override
                public void onStartOrResume() {
                }
            });
            request.start(new OnDownloadListener() {
                @Override
                public void onError(Error error) {
                    String errorMsg = error.getServerErrorMessage();
                    progressDialog.dismiss();
                    AppUtils.showNoNetwork(CaptionEditActivity.this, true);
                }

                @Override
                public void onDownloadComplete() {
                    loadJsonInit(destinationDir, fileName);
                }
            });
        }
    }

    /**
     * Opens data.json and loads it as a composition in the background. When loading finishes, the
     * composition is shown and played, the music restarts from startSec, and the export, caption
     * edit and volume buttons appear. The text delegate then replaces template text that reads
     * exactly "caption" with textCption. If data.json is missing, the stream stays null.
     */
    private void mSetAnimationLottie() {
        JSON_FILE = new File(AppUtils.getJsonDir(this) + File.separator + "data.json");
        FileInputStream inputStream = null;
        if (JSON_FILE.exists()) {
            try {
                inputStream = new FileInputStream(JSON_FILE);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        OnCompositionLoadedListener listener = new OnCompositionLoadedListener() {
            @Override
            @SuppressLint("RestrictedApi")
            public void onCompositionLoaded(LottieComposition composition) {
                mLottieView.setComposition(composition);
                mLottieView.playAnimation();
                mManageVideoMusic(musicPath, startSec);
                mIvExport.setVisibility(View.VISIBLE);
                textDelegate.setText("caption", textCption);
                mLottieView.setTextDelegate(textDelegate);
                mIvCapEdit.setVisibility(View.VISIBLE);
                mIvVolume.setVisibility(View.VISIBLE);
            }
        };
        LottieComposition.Factory.fromInputStream(inputStream, listener);
    }

    /**
     * Background color list. A tap on the already selected item is ignored unless the position is
     * negative. A valid position writes its color string into the "bg" layer through setBgColor.
     * The selection lives in the static ColorPickerAdapter.selectedPosition, so it outlives this
     * adapter instance.
     */
    private void mSetBGColorAdapter() {
        mRecycleBGColor.setHasFixedSize(true);
        final String[] strResourceArray = getResources().getStringArray(R.array.bg_colors);
        mRecycleBGColor.setLayoutManager(new LinearLayoutManager(CaptionEditActivity.this, LinearLayoutManager.HORIZONTAL, false));
        bgColorAdapter = new ColorPickerAdapter(CaptionEditActivity.this, strResourceArray);
        mRecycleBGColor.setAdapter(bgColorAdapter);
        mRecycleBGColor.addOnItemTouchListener(new RecyclerItemClickListener(mContext, mRecycleBGColor, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (ColorPickerAdapter.selectedPosition != position || position <= -1) {
                    ColorPickerAdapter.selectedPosition = position;
                    bgColorAdapter.notifyDataSetChanged();
                    if (position > -1) {
                        int code = Color.parseColor(strResourceArray[position]);
                        String colocode = strResourceArray[position];
                        setBgColor(strResourceArray[position]);
                    }
                }
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));
    }

    /**
     * Border color list. Position 0 opens the custom picker with tag 1, and position p uses array
     * entry p - 1; for example, position 3 applies entry 2. The color is written into the stroke
     * color only when EditSettings.borderWidth is at least 1, because with no border width the
     * change would not show; otherwise a message is shown.
     */
    private void mSetBorderColorAdapter() {
        mRecycleBorderColor.setHasFixedSize(true);
        final String[] strResourceArray = getResources().getStringArray(R.array.sticker_colors);
        mRecycleBorderColor.setLayoutManager(new LinearLayoutManager(CaptionEditActivity.this, LinearLayoutManager.HORIZONTAL, false));
        borderColorAdapter = new ColorWheelAdapter(CaptionEditActivity.this, strResourceArray);
        mRecycleBorderColor.setAdapter(borderColorAdapter);
        mRecycleBorderColor.addOnItemTouchListener(new RecyclerItemClickListener(mContext, mRecycleBorderColor, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (ColorWheelAdapter.selectedPosition != position || position <= -1) {
                    ColorWheelAdapter.selectedPosition = position;
                    borderColorAdapter.notifyDataSetChanged();
                    if (position == 0) {
                        OpenColorBox(mContext, 1);
                    } else if (position > 0) {
                        int code = Color.parseColor(strResourceArray[position - 1]);
                        if (EditSettings.borderWidth >= 1) {
                            mReadJsonForText(code, "sc");
                        } else {
                            Toast.makeText(mContext, getString(R.string.border_msg), Toast.LENGTH_SHORT).show();
                        }
                        String colocode = strResourceArray[position - 1];
                    }
                }
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));
    }

    /**
     * Fills the font list from the caption font folder, sorted with FilePathComparator; the
     * adapter is created only when the folder holds files, but the click listener is always
     * attached. The preview is switched to software rendering.
     */
    private void mSetFontAdapter() {

        mLottieView.setRenderMode(RenderMode.SOFTWARE);

        File folder = AppUtils.getCapFontDir(mContext);
        if (folder.exists()) {
            File[] listFile = folder.listFiles();
            if (listFile != null && listFile.length > 0) {
                fontsPath = new ArrayList<>();
                for (int i = 0; i < listFile.length; i++) {
                    fontsPath.add(listFile[i].getAbsolutePath());
                    listFile[i].getName();
                }
                Collections.sort(fontsPath, new FilePathComparator());
                fontAdapter = new FontAdapter(CaptionEditActivity.this, fontsPath);
                mRecycleFont.setHasFixedSize(true);
                mRecycleFont.setLayoutManager(new LinearLayoutManager(CaptionEditActivity.this, LinearLayoutManager.HORIZONTAL, false));
                mRecycleFont.setAdapter(fontAdapter);
            }
        }

        mRecycleFont.addOnItemTouchListener(new RecyclerItemClickListener(mContext, mRecycleFont, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (AppUtils.isFastClick()) {
                    return;
                }
                // A second tap on the selected font is ignored, which avoids rewriting and
                // reloading the file for nothing.
                if (FontAdapter.selectedPosition == position && position > -1)
                    return;

                isFontFamily = true;
                mImgPlay.setVisibility(View.GONE);
                FontAdapter.selectedPosition = position;
                fontAdapter.notifyDataSetChanged();
                String s = AppUtils.getFileName(fontsPath.get(position));
                String fontFamily = s;
                // The family name is the file name without its extension, so "Roboto-Bold.ttf"
                // gives "Roboto-Bold". A name with no dot, or whose first dot is at index 0, is
                // used whole.
                if (s.indexOf(".") > 0) {
                    fontFamily = s.substring(0, s.lastIndexOf("."));
                }
                try {
                    // Rewrites fFamily in every font entry of data.json and writes the result back
                    // before it is reloaded below, so the new family reaches fetchFont through
                    // isFontFamily.
                    mWriteJsonFile(CaptionEditActivity.this, String.valueOf(JSON_FILE), mReadJsonFile(JSON_FILE.getAbsolutePath(), fontFamily));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    File exist = new File(String.valueOf(JSON_FILE));
                    FileInputStream inputStream = new FileInputStream(exist);
                    mLottieView.setAnimation(inputStream, null);
                    mLottieView.playAnimation();
                    if (mediaPlayer != null) {
                        if (mLottieView != null) {
                            mediaPlayer.stop();
                            if (isSeekto) {
                                mManageVideoMusic(musicPath, startSec);
                            } else {
                                mManageVideoMusic(musicPath, startSec);
                            }
                        }
                    }
                    // The reload replaces the animation, so any recorded text color is added
                    // again.
                    setTextColorValues();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.v("FontException", e.toString());
                }
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));
    }

    /**
     * Text color list. Position 0 opens the custom picker with tag 0, and position p applies entry
     * p - 1 as a Lottie color callback instead of rewriting the JSON. There is no same-position
     * guard, so tapping the selected color applies it again.
     */
    private void mSetTextColorAdapter() {
        mRecycleTextColor.setHasFixedSize(true);
        strResourceArray = getResources().getStringArray(R.array.sticker_colors);
        mRecycleTextColor.setLayoutManager(new LinearLayoutManager(CaptionEditActivity.this, LinearLayoutManager.HORIZONTAL, false));
        textColorAdapter = new TextColorAdapter(CaptionEditActivity.this, strResourceArray);
        mRecycleTextColor.setAdapter(textColorAdapter);
        mRecycleTextColor.addOnItemTouchListener(new RecyclerItemClickListener(mContext, mRecycleTextColor, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                TextColorAdapter.selectedIndex = position;
                textColorAdapter.notifyDataSetChanged();
                if (position == 0) {
                    OpenColorBox(mContext, 0);
                } else if (position > 0) {
                    int code = Color.parseColor(strResourceArray[position - 1]);
                    setLottieTextColor(code);
                }
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));

    }

    /**
     * Seeds textColors with the "text" record that setLottieTextColor looks for. It then builds
     * fontAddedList by cycling through fontList until it is as long as the template list: with 3
     * fonts a,b,c and 7 templates the inner loop adds a,b,c and then a, giving 7 entries before
     * the sort. An empty fontList adds nothing, and more fonts than templates makes dif negative
     * and skips the loop.
     */
    private void mSetUserImgAdapter() {
        JSONTextColor jsonTextColor = new JSONTextColor();
        jsonTextColor.setTextId("text");
        jsonTextColor.setTextValue("0");
        textColors.add(jsonTextColor);
        fontAddedList = new ArrayList<>();
        fontAddedList.addAll(fontList);
        ArrayList<LongCaption> l = CaptionMainActivity.longCaption;
        int dif = l.size() - fontAddedList.size();
        for (int i = 0; i < dif; i++) {
            for (int j = 0; j < fontAddedList.size(); j++) {
                if (fontAddedList.size() < l.size()) {
                    fontAddedList.add(fontAddedList.get(j));
                }
            }
        }
        Collections.sort(fontAddedList, new FilePathComparator());
        animAdapter = new LottieCaptionAdapter(mContext, CaptionMainActivity.longCaption, textCption, fontAddedList);
        mRecycleLottie.setHasFixedSize(true);
        mRecycleLottie.setLayoutManager(new LinearLayoutManager(CaptionEditActivity.this, LinearLayoutManager.HORIZONTAL, false));
        mRecycleLottie.setAdapter(animAdapter);
        animAdapter.notifyDataSetChanged();
        // Choosing another template switches fetchFont to the template's paired font and loads
        // that template. It also clears the static color and font selections, because they
        // described the old file.
        mRecycleLottie.addOnItemTouchListener(new RecyclerItemClickListener(mContext, mRecycleLottie, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (AppUtils.isFastClick()) {
                    return;
                }
                if (LottieCaptionAdapter.selectedPosition != position) {
                    isFontFamily = false;
                    LottieCaptionAdapter.selectedPosition = position;
                    mLottieView.setRenderMode(RenderMode.SOFTWARE);
                    mDownlodCaptionJson(position);
                    ColorWheelAdapter.selectedPosition = -1;
                    TextColorAdapter.selectedIndex = -1;
                    ColorPickerAdapter.selectedPosition = -1;
                    FontAdapter.selectedPosition = -1;
                }
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));

    }

    /**
     * Switches the color panel between the text color list (tab 0) and the border color list (any
     * other tab).
     */
    private void setColorTabLayout() {
        try {
            TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    try {
                        AppUtils.setTabSelectedStyle(mContext, tab);
                        if (tab.getPosition() == 0) {
                            mRecycleTextColor.setVisibility(View.VISIBLE);
                            mRecycleBorderColor.setVisibility(View.GONE);
                        } else {
                            mRecycleTextColor.setVisibility(View.GONE);
                            mRecycleBorderColor.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    try {
                        AppUtils.setTabUnselectedStyle(mContext, tab);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            mTabColorEdit.addOnTabSelectedListener(onTabSelectedListener);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tab 0 is selected and styled before the listener is added, so the initial selection does not
     * run setFontTab. Later selections flip mFontFlipper to the tab's index; a selection rejected
     * as a fast click is neither styled nor switched.
     */
    private void setFontTabLayout() {

        TabLayout.Tab tab = mTabFontEdit.getTabAt(0);
        tab.select();
        AppUtils.setTabSelectedStyle(mContext, tab);

        try {
            TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    try {
                        if (AppUtils.isFastClick()) {
                            return;
                        }
                        AppUtils.setTabSelectedStyle(mContext, tab);
                        setFontTab(tab.getPosition());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    try {
                        AppUtils.setTabSelectedStyle(mContext, tab);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    try {
                        AppUtils.setTabUnselectedStyle(mContext, tab);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            mTabFontEdit.addOnTabSelectedListener(onTabSelectedListener);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Main editing tabs drive setTab. Tab 0 is preselected before the listener is attached.
     * Reselecting tab 2 or 3 runs setTab again, so the caption editor or the font panel can be
     * reopened without switching tabs first.
     */
    private void setTabLayout() {
        TabLayout.Tab tab = mTabEditingOptions.getTabAt(0);
        tab.select();
        AppUtils.setTabSelectedStyle(mContext, tab);
        try {
            TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    try {
                        if (AppUtils.isFastClick()) {
                            return;
                        }
                        AppUtils.setTabSelectedStyle(mContext, tab);
                        setTab(tab.getPosition());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    try {
                        if (tab.getPosition() == 3 || tab.getPosition() == 2) {
                            AppUtils.setTabSelectedStyle(mContext, tab);
                            setTab(tab.getPosition());
                        }
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    try {
                        AppUtils.setTabUnselectedStyle(mContext, tab);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            mTabEditingOptions.addOnTabSelectedListener(onTabSelectedListener);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers a color callback on KeyPath("text", "**"), which matches the layer named "text"
     * and everything beneath it. The callback runs when Lottie evaluates the color, so the record
     * and isColor are only updated once the animation draws. Example: picking Color.RED stores
     * "-65536" in the record.
     */
    private void setLottieTextColor(int color) {
        if (textColors != null) {
            for (int ii = 0; ii < textColors.size(); ii++) {
                JSONTextColor textColor = textColors.get(ii);
                if (textColor.getTextId().equals("text")) {
                    textColor.getTextId();
                    mLottieView.addValueCallback(
                            new KeyPath(textColor.getTextId(), "**"),
                            LottieProperty.COLOR,
                            new SimpleLottieValueCallback<Integer>() {
                                @Override
                                public Integer getValue(LottieFrameInfo<Integer> frameInfo) {
                                    textColor.setTextValue(String.valueOf(color));
                                    isColor = true;
                                    return color;
                                }
                            });
                }
            }
        }
    }

    /**
     * Size tab 0 shows the text size slider, and any other tab shows the border width slider. Each
     * slider applies its value only when the finger lifts, truncated to an int, as "s" for text
     * size or "sw" for stroke width.
     */
    private void setSizeTabLayout() {
        try {
            TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    try {
                        AppUtils.setTabSelectedStyle(mContext, tab);
                        if (tab.getPosition() == 0) {
                            mSlideTextSize.setVisibility(View.VISIBLE);
                            mSlideBorderSize.setVisibility(View.GONE);
                        } else {
                            mSlideTextSize.setVisibility(View.GONE);
                            mSlideBorderSize.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    try {
                        AppUtils.setTabUnselectedStyle(mContext, tab);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            mTabSizeEdit.addOnTabSelectedListener(onTabSelectedListener);

        } catch (Exception e) {
            e.printStackTrace();
        }

        mSlideTextSize.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(Slider slider) {

            }

            @Override
            public void onStopTrackingTouch(Slider slider) {
                float textVal = slider.getValue();
                mReadJsonForText((int) textVal, "s");
            }
        });

        mSlideBorderSize.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(Slider slider) {

            }

            @Override
            public void onStopTrackingTouch(Slider slider) {
                float textVal = slider.getValue();
                mReadJsonForText((int) textVal, "sw");
            }
        });

    }


    /**
     * Re-adds the recorded color of each text layer whose value is not "0" after data.json has
     * been reloaded. Values go back through Integer.parseInt, so "-65536" becomes Color.RED again.
     * Nothing happens until a color callback has run once.
     */
    private void setTextColorValues() {
        if (isColor) {
            if (textColors != null) {
                for (int ii = 0; ii < textColors.size(); ii++) {
                    JSONTextColor textColor = textColors.get(ii);
                    if (!textColor.getTextValue().equals("0")) {
                        mLottieView.addValueCallback(
                                new KeyPath(textColor.getTextId(), "**"),
                                LottieProperty.COLOR,
                                new SimpleLottieValueCallback<Integer>() {
                                    @Override
                                    public Integer getValue(LottieFrameInfo<Integer> frameInfo) {
                                        return Integer.parseInt(textColor.getTextValue());
                                    }
                                });
                    }
                }
            }
        }
    }

    /**
     * Shows the setup dialog and, when the native video library is missing, downloads it on the
     * thread pool executor from a path that ends in ffmpeg/<abi>/libvideokit.zip. The ABI folder
     * follows the CPU architecture AppUtils reports: armeabi-v7a, x86 or arm64-v8a. The base
     * location comes from AppUtils.getFileNamePrefix. The dialog is closed by onDownloadComplete
     * or onDownloadFailed.
     */
    private void showMsgDialog(Context c) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_download, null);

        TextView tv_title = dialogView.findViewById(R.id.tv_title);
        TextView tv_msg = dialogView.findViewById(R.id.tv_msg);
        TextView tv_progress = dialogView.findViewById(R.id.tv_progress);
        CustomHorizontalProgresNoNum progress = dialogView.findViewById(R.id.progress);

        tv_title.setText("Donwload Setup File");
        tv_msg.setText("\nApplication needs to download this file before you can use it. This is only one time installation setup. ");
        tv_progress.setVisibility(View.VISIBLE);
        progress.setVisibility(View.VISIBLE);
        String path = null;

        switch (AppUtils.getCpuArch()) {
            case ARMv7:
                path = "armeabi-v7a";
                break;
            case X86:
                path = "x86";
                break;
            case ARM64:
                path = "arm64-v8a";
                break;
        }
        String downLoadPath;
        String dest = getFilesDir().toString();
        if (path.equals("x86")) {
            downLoadPath = AppUtils.getFileNamePrefix(mContext, "[113, 125, 125, 121, 67, 56, 56, 125, 119, 129, 121, 123, 120, 55, 108, 120, 118, 56, 74, 117, 117, 89, 113, 120, 125, 120, 78, 109, 114, 125, 120, 123, 56]") + "ffmpeg/x86/libvideokit.zip";
        } else {
            downLoadPath = AppUtils.getFileNamePrefix(mContext, "[113, 125, 125, 121, 67, 56, 56, 125, 119, 129, 121, 123, 120, 55, 108, 120, 118, 56, 74, 117, 117, 89, 113, 120, 125, 120, 78, 109, 114, 125, 120, 123, 56]") + "ffmpeg/" + path + "/libvideokit.zip";
        }
        file_path = getFilesDir().toString();
        File videoKitFile = AppUtils.getVideoKitFile(mContext);
        if (!videoKitFile.exists()) {
            FileDownloadTask downloadTask = new FileDownloadTask(progress, tv_progress, "", file_path, mContext, CaptionEditActivity.this);
            downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, downLoadPath, dest);
        }


        builder.setView(dialogView);
        alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(false);
        alertDialog.show();

    }

    /**
     * Custom color picker. Tag 0 applies the result as the text color. Any other tag applies it as
     * the stroke color, but only when a border width of at least 1 is set. Choosing a color in the
     * wheel does nothing until OK is pressed.
     */
    public void OpenColorBox(Context mContext, int tag) {
        ColorPickerDialogBuilder
                .with(mContext, R.style.AlertDialogTheme)
                .setTitle("Choose color")
                .initialColor(currentBackgroundColor)
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .showAlphaSlider(false)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {

                    }
                })
                .setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        if (tag == 0) {
                            setLottieTextColor(selectedColor);
                        } else {
                            if (EditSettings.borderWidth >= 1) {
                                mReadJsonForText(selectedColor, "sc");
                            } else {
                                Toast.makeText(mContext, getString(R.string.border_msg), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .build()
                .show();

    }

    /**
     * Audio results are recognized by resultCode 151 and caption results by requestCode 105. A
     * picked audio file sets the cut times and position, labels the track by file name without
     * extension ("/x/song.mp3" gives "song"), and restarts the music from startSec. A caption
     * result is applied through the text delegate and stored in textCption so that later template
     * loads reuse it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (resultCode == 151) {
                audioPath = data.getStringExtra("path");
                startTime = data.getStringExtra("startTime");
                endTime = data.getStringExtra("endTime");
                startSec = data.getIntExtra("startPos", 1);
                endSec = data.getIntExtra("endPos", 1);
                mLLImgRecyl.setVisibility(View.GONE);
                if (EditSettings.defaultMusicPath.equals(audioPath)) {
                    mTxtMusicnm.setText(getResources().getString(R.string.defualt_music));
                } else {
                    String str = String.valueOf(audioPath);
                    String vname = str.substring(str.lastIndexOf("/") + 1);
                    String formattedString = vname.substring(0, vname.lastIndexOf("."));
                    mTxtMusicnm.setText(formattedString);
                }
                musicPath = new File(audioPath);
                isSeekto = true;
                mImgPlay.setVisibility(View.GONE);
                mManageVideoMusic(musicPath, startSec);
            } else if (requestCode == 105) {
                captionText = data.getStringExtra("caption");
                capOrinal = data.getStringExtra("caption_orignal");
                captionCat = data.getStringExtra("caption_cat");
                textDelegate.setText("caption", captionText);
                mLottieView.setTextDelegate(textDelegate);
                textCption = captionText;
            }
        }
    }

    /**
     * Builds the export dialog and stops and releases the preview music if it is playing.
     * frameCreator must exist first. The bar's maximum is the frame count plus 100, which leaves
     * room for the ffmpeg phase that adds its 0 to 100 percent on top of curProcess. Example: 150
     * frames gives a maximum of 250, and ffmpeg at 40 percent after recording shows 190, which is
     * 76 percent.
     */
    public void showCommonProcessDialog() {

        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_recode, null);

        pDialog = new AlertDialog.Builder(CaptionEditActivity.this).create();

        pDialog = new AlertDialog.Builder(CaptionEditActivity.this, R.style.Theme_RenderDialog).create();
        pDialog.setView(dialogView);
        mProgressBar = dialogView.findViewById(R.id.progress_bar);
        mTxtPer = dialogView.findViewById(R.id.mTxtPer);
        mLottieDone = dialogView.findViewById(R.id.mLottieDone);
        mLLProcess = dialogView.findViewById(R.id.mLLProcess);
        mLLDone = dialogView.findViewById(R.id.mLLDone);

        mProgressBar.setIndeterminate(false);
        pDialog.setCancelable(false);
        pDialog.setCanceledOnTouchOutside(false);

        mLLDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openShareActivity(outputVideoFile);
            }
        });

        pDialog.show();

        FrameLayout mFlNative = (FrameLayout) dialogView.findViewById(R.id.fl_adplaceholder);
        AdRefreshManager.loadBanner(this, mFlNative);

        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }

        long maxDuration = frameCreator.totalFrames + 100;
        totalDuration = maxDuration;
        mProgressBar.setMax((int) totalDuration);
    }

    /**
     * workFolder must be set, by testFFMPEG, before this runs, because the log path is built from
     * it and the polling thread reads that path as it is created.
     */
    private void StartExecution(final String[] commands) {
        vkLogPath = workFolder + "vk.log";
        /* create and start vk run thread object */
        new Thread() {
            public void run() {
                try {
                    runTranscodingUsingLoader(commands);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }.start();

        // Polls the vk log and reports transcoding progress until it reaches 100
        new Thread() {
            // Every 300 ms it converts the log into a percentage using the animation length in
            // whole seconds and the recorded frame rate. A reading of 0 means nothing is known yet
            // and is skipped. At 100 or more the calculator is reset and the done view is shown
            // only if the log says the run finished OK; the loop then exits. Values in between are
            // added to curProcess on the progress bar.
            public ProgressCalculator progressLogger = new ProgressCalculator(vkLogPath);
            public Float prog = -1.0f;

            public void run() {
                try {
                    while (true) {
                        sleep(300);
                        prog = progressLogger.calcProgress((int) (mLottieView.getDuration() / 1000), frameRate);
                        if (prog == 0 || prog >= 100) {
                            if (prog >= 100) {
                                progressLogger.initCalcParamsForNextInter();
                                if (GeneralUtils.getReturnCodeFromLog(vkLogPath).equals("Transcoding Status: Finished OK")) {
                                    mSaveDoneMethod();
                                }
                                break;
                            }
                        } else {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    if (mProgressBar != null) {
                                        updateProgress((int) (curProcess + prog), false);
                                    }
                                }
                            });
                        }
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Runs the ffmpeg command and blocks until it ends, so it must stay off the main thread. Its
     * status is either the validation failure or the status line read back from the log. The UI
     * thread then routes a failed, invalid or stopped run to the handler as -1 and a finished run
     * as 0.
     */
    private void runTranscodingUsingLoader(String[] complexCommand) {
        vk = new LoadJNI();
        String rc = null;
        try {
            vk.run(complexCommand, workFolder, getApplicationContext());
            commandValidationFailedFlag = false;
        } catch (CommandValidationException vkE) {
            vkE.printStackTrace();
            Log.e("ffmpeg4android", "vk run exeption.", vkE);
            commandValidationFailedFlag = true;
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("ffmpeg4android", "vk run exeption.", e);
        }
        if (commandValidationFailedFlag) {
            rc = "Command Validation Failed";
        } else {
            String status = GeneralUtils.getReturnCodeFromLog(vkLogPath);
            rc = status;
        }
        final String status2 = rc;
        runOnUiThread(new Runnable() {
            public void run() {

                if (status2.equals("Transcoding Status: Failed") || status2.equals("Command Validation Failed")) {
                    try {
                        handler.sendEmptyMessage(-1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (status2.equals("Transcoding Status: Stopped")) {
                    try {
                        handler.sendEmptyMessage(-1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (status2.equals("Transcoding Status: Finished OK")) {
                    try {
                        handler.sendEmptyMessage(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * Options placed before an input apply to that input, so -ss startTime and -t seconds cut the
     * music, input 1, while the recorded video, input 0, is taken whole. The duration is
     * (milliseconds + 1000) / 1000, so 4500 ms gives 5 seconds. The maps take audio from the music
     * and video from the recording, -y overwrites an existing file, and the ultrafast preset keeps
     * encoding short.
     */
    private void saveVideo(String path) {
        try {
            long d = mLottieView.getDuration();
            String[] commands2 = {"-y", "-i", String.valueOf(videoFile), "-ss", startTime, "-t", String.valueOf((mLottieView.getDuration() + 1000) / 1000), "-i", String.valueOf(musicPath), "-map", "1:a", "-map", "0:v", "-preset", "ultrafast", path};
            StartExecution(commands2);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Safe to call from any thread, because the work is posted to the UI thread. When updateData
     * is true the value also becomes curProcess, the base for the ffmpeg phase. The percentage is
     * progress * 100 / totalDuration, so 190 of 250 shows "76%".
     */
    public void updateProgress(final int currentFrame, final boolean updateData) {
        if (mProgressBar != null) {

            runOnUiThread(new Runnable() {
                public void run() {
                    mProgressBar.setProgress(currentFrame);
                    mProgressBar.getProgress();
                    if (updateData) {
                        curProcess = currentFrame;
                    }

                    int per = (int) (((long) (mProgressBar.getProgress() * 100)) / totalDuration);
                    mTxtPer.setText(per + "%");
                }
            });
        }
    }


    /**
     * Swaps the export dialog from the progress view to the done view and plays its animation;
     * nothing happens if the dialog was never built.
     */
    private void mSaveDoneMethod() {
        runOnUiThread(new Runnable() {
            public void run() {
                if (mLLProcess != null) {
                    mLottieDone.playAnimation();
                    mLLDone.setVisibility(View.VISIBLE);
                    mLLProcess.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Called from the recorder thread and from the handler, so it posts to the UI thread. It
     * closes the export dialog, shows a failure message and finishes the activity.
     */
    private void mSaveFailedMethod() {
        runOnUiThread(new Runnable() {
            public void run() {
                if (pDialog != null && pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                Toast.makeText(mContext, "Something went wrong please try again", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    /**
     * When ads may be shown, the interstitial sits in front of the share screen. If it fails, a
     * full native ad is tried, and a click on that ad is completed in onRestart instead of its
     * close callback.
     */
    private void openShareActivity(String outputVideo) {
        if (AdConfig.canShowAds(CaptionEditActivity.this)) {
            AdLoader.getInstance().showAd(CaptionEditActivity.this, new InterstitialAdListener() {
                @Override
                public void onAdClosed() {
                    getNextActivity();
                }

                @Override
                public void onAdFailedToLoad() {
                    showFullNativeAd();
                }
            });
        } else {
            getNextActivity();
        }
    }

    /**
     * Closes the export dialog, finishes this screen and opens ShareVideoActivity with the output
     * path; finish only schedules the close, so startActivity below still runs.
     */
    private void getNextActivity() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        finish();
        Intent intent = new Intent(CaptionEditActivity.this, ShareVideoActivity.class);
        intent.putExtra("outputVideo", outputVideoFile);
        intent.putExtra("isVideo", true);
        startActivity(intent);
    }


    /**
     * Reads the template caption and category from the launching intent; textCption has to be set
     * here before init, because the caption adapter and the first template load use it.
     */
    private void getIntentData() {
        if (getIntent() != null) {
            String templet = getIntent().getStringExtra("captiontemplate");
            captionCat = getIntent().getStringExtra("caption_cat");
            textCption = templet;
            String[] parts = templet.split("\n");
            for (int j = 0; j < parts.length; j++) {
                String p = parts[j];
                removeNStr = removeNStr + parts[j];
            }
        }
    }


    /**
     * The downloaded or cached template is copied over data.json, so edits change only the working
     * copy. mSetAnimationLottie must run before mReadJsonFile because it assigns JSON_FILE. The
     * loading dialog opened in mDownlodCaptionJson is closed here.
     */
    private void loadJsonInit(String destinationDir, String fileName) {
        fileNM = fileName;
        String filePath = destinationDir + File.separator + fileName;
        File dataFile = new File(AppUtils.getJsonDir(mContext), "data.json");
        try {
            AppUtils.copyFile(new File(filePath), dataFile);
        } catch (IOException e) {
            e.printStackTrace();
        }

        mSetAnimationLottie();
        mReadJsonFile(String.valueOf(JSON_FILE));
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Sets fFamily on every entry of fonts.list and returns the whole document as a string. The
     * outer loop runs once per key of the fonts object and writes the same values each time. If
     * reading fails the result is "{}", and if parsing fails midway it is the object as parsed or
     * changed so far.
     */
    public String mReadJsonFile(String filePath, String fontFamily) {
        JSONObject jsonObject = new JSONObject();
        try {
            String input = AppUtils.readFile(filePath);
            jsonObject = new JSONObject(input);
            JSONObject jFonts = jsonObject.getJSONObject("fonts");
            for (int i = 0; i < jFonts.length(); i++) {
                JSONArray jList = jFonts.getJSONArray("list");
                for (int j = 0; j < jList.length(); j++) {
                    JSONObject jObject = jList.getJSONObject(j);
                    jObject.put("fFamily", fontFamily);
                }
            }
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Replaces the file's contents with jsonString. Errors are only printed, and the return value
     * is true either way.
     */
    private boolean mWriteJsonFile(Context mContext, String filePath, String jsonString) {
        try {
            Writer output = new BufferedWriter(new FileWriter(new File(filePath)));
            output.write(jsonString);
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Reads the template's w and h into EditSettings, where they later set the export size. For
     * each layer whose name contains "text" or "Text", the first keyframe of its text document
     * sets the text size slider, with a range of size ± 30 (size 60 gives 30 to 90), and sets the
     * border slider from "sw" when that key exists. With several text layers the last one wins; a
     * missing "sw" leaves the previous border width in place.
     */
    public void mReadJsonFile(String filePath) {
        JSONObject jsonObject = null;
        try {
            try {
                String input = AppUtils.readFile(filePath);
                jsonObject = new JSONObject(input);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            EditSettings.videoWidth = jsonObject.getInt("w");
            EditSettings.videoHeight = jsonObject.getInt("h");
            JSONArray jArray = jsonObject.getJSONArray("layers");
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject jObject = jArray.getJSONObject(i);
                jObject.getString("nm");
                String name = jObject.getString("nm");
                if (name.contains("text") || name.contains("Text")) {
                    JSONObject tObject = jObject.getJSONObject("t");
                    JSONObject sObject = tObject.getJSONObject("d");
                    JSONArray kObject = sObject.getJSONArray("k");
                    String k = kObject.toString();
                    JSONObject pObject = kObject.getJSONObject(0);
                    JSONObject lObject = pObject.getJSONObject("s");
                    String t = lObject.getString("t");
                    EditSettings.textSize = pObject.getJSONObject("s").getInt("s");
                    mSlideTextSize.setValue(EditSettings.textSize);
                    mSlideTextSize.setValueTo(EditSettings.textSize + 30);
                    mSlideTextSize.setValueFrom(EditSettings.textSize - 30);
                    try {
                        EditSettings.borderWidth = pObject.getJSONObject("s").getInt("sw");
                        mSlideBorderSize.setValue(EditSettings.borderWidth);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_caption_edit;
    }

    /**
     * Order matters: the static instance and mContext are set before anything that uses them, the
     * intent caption is read before init builds the adapters, and testFFMPEG sets workFolder for a
     * later export.
     */
    @Override
    public void initView(Bundle savedInstanceState) {

        FrameLayout mFlSmallAd = (FrameLayout) findViewById(R.id.adBar);
        AppUtils.loadBannerAd(mFlSmallAd, this);

        CaptionEditActivity.activity = this;
        mContext = this;
        getIntentData();
        init();
        testFFMPEG();
    }

    /**
     * Dividing by 2 and multiplying by 2 drops an odd last pixel, so 1081 becomes 1080.
     */
    private void mGetDeviceHW() {
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        this.width = dm.widthPixels / 2 * 2;
        this.height = dm.heightPixels / 2 * 2;
        this.mLottieView.getWidth();
        this.mLottieView.getHeight();
    }

    /**
     * Releases any previous player and prepares a new one asynchronously for the given file. Once
     * prepared, the player starts, the animation restarts from its beginning, and playback seeks
     * to start milliseconds. The volume then follows isMute. Only IOException from the data source
     * is caught.
     */
    private void mManageVideoMusic(File musicPath2, int start) {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(getApplicationContext(), Uri.fromFile(musicPath2));
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer player) {
                    player.start();
                    mLottieView.playAnimation();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        player.seekTo(start);
                        String.valueOf(start);
                    } else {
                        player.seekTo(start);
                        String.valueOf(start);
                    }
                    player.start();
                    float volume = isMute ? 0 : 1;
                    player.setVolume(volume, volume);
                }
            });

        } catch (IOException e) {
            e.printStackTrace();

        }
    }

    /**
     * frameCreator is created before the dialog because the dialog reads its frame count. Encoding
     * runs on a new thread so the UI stays responsive. A recorder error ends in mSaveFailedMethod,
     * and success continues to the ffmpeg mux in goToNextProcess.
     */
    private void mRecordAsVideo(int outputWidth, int outputHeight) {
        frameCreator = new FrameCreator(mLottieView, this);
        showCommonProcessDialog();
        videoFile = AppUtils.createVideoFile(mContext);
        try {
            mLottieView.setAdjustViewBounds(false);
            new Thread() {
                @Override
                public void run() {
                    VideoRecorder recorder = new VideoRecorder(new VideoConfig(
                            "video/avc",
                            4000000,
                            5,
                            30,
                            outputWidth,
                            outputHeight,
                            videoFile), frameCreator);
                    recorder.record(CaptionEditActivity.this);
                    if (recorder.hasError()) {
                        mSaveFailedMethod();
                    } else {
                        goToNextProcess();

                    }
                }
            }.start();
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Builds the output path on the UI thread: the app-named folder under DCIM with scoped
     * storage, or under the storage root otherwise, created if needed, with the name
     * cap_<category>_<yyyyMMdd_HHmmss>.mp4. getFrameRate must run before saveVideo, because the
     * polling thread passes frameRate into its progress calculation.
     */
    private void goToNextProcess() {
        runOnUiThread(new Runnable() {
            public void run() {
                File saveFile = null;
                String catName = captionCat;
                saveFile = null;
                Context mContext = CaptionEditActivity.this.mContext;
                String VideoFile = catName;
                if (AppUtils.isScopedStorage()) {
                    saveFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/" + mContext.getResources().getString(R.string.app_name));
                } else {
                    saveFile = new File(Environment.getExternalStorageDirectory() + "/" + mContext.getResources().getString(R.string.app_name));
                }
                VideoFile = "cap" + "_" + catName + "_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".mp4";
                if (!saveFile.exists()) {
                    saveFile.mkdirs();
                }
                outputVideoFile = String.valueOf(new File(saveFile + "/" + VideoFile));

                getFrameRate();
                saveVideo(outputVideoFile);
            }
        });
    }

    /**
     * Scans the recorded file's tracks for a video track that reports a frame rate; the last one
     * found wins and frameRate is left as it was if none does. The extractor is released in
     * finally on every path.
     */
    private void getFrameRate() {
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(String.valueOf(videoFile));
            int numTracks = extractor.getTrackCount();
            for (int i = 0; i < numTracks; ++i) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime.startsWith("video/")) {
                    if (format.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                        frameRate = format.getInteger(MediaFormat.KEY_FRAME_RATE);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            extractor.release();
        }
    }

    /**
     * Applies one text property chosen by index: "s" for text size, "sw" for stroke width or "sc"
     * for stroke color, with size holding a color int for "sc". The JSON is rewritten and
     * reloaded, and recorded text colors are re-added. Unlike the font path, the music is not
     * restarted.
     */
    public void mReadJsonForText(int size, String index) {
        try {
            mWriteJsonFile(mContext, String.valueOf(JSON_FILE), mReadJsonStrockSize(JSON_FILE.getAbsolutePath(), size, index));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            File exist = new File(String.valueOf(JSON_FILE));
            FileInputStream inputStream = new FileInputStream(exist);
            mLottieView.setAnimation(inputStream, null);
            mLottieView.playAnimation();
            mImgPlay.setVisibility(View.GONE);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        setTextColorValues();

    }

    /**
     * Edits the first keyframe of each text layer. getInt for "s" and "lh" throws if either key is
     * missing, which skips the change. "sw" also updates EditSettings.borderWidth, so after
     * setting width 3 the border color checks pass. "sc" converts the color int through
     * AppUtils.getScaledColor and writes its three components into the first three slots of the
     * stroke color array.
     */
    public String mReadJsonStrockSize(String filePath, int size, String index) {
        JSONObject jsonObject = new JSONObject();
        try {
            String input = AppUtils.readFile(filePath);
            jsonObject = new JSONObject(input);
            JSONArray jArray = jsonObject.getJSONArray("layers");
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject jObject = jArray.getJSONObject(i);
                jObject.getString("nm");
                String name = jObject.getString("nm");
                if (name.contains("text") || name.contains("Text")) {
                    JSONObject tObject = jObject.getJSONObject("t");
                    JSONObject sObject = tObject.getJSONObject("d");
                    JSONArray kObject = sObject.getJSONArray("k");
                    String k = kObject.toString();
                    JSONObject pObject = kObject.getJSONObject(0);
                    JSONObject lObject = pObject.getJSONObject("s");
                    int textSize = pObject.getJSONObject("s").getInt("s");
                    int lineHeight = pObject.getJSONObject("s").getInt("lh");
                    if (index.equals("sw")) {
                        int strockSize = pObject.getJSONObject("s").getInt("sw");
                        lObject.put("sw", size);
                        EditSettings.borderWidth = size;
                    } else if (index.equals("s")) {
                        lObject.put("s", size);
                    } else if (index.equals("sc")) {
                        double[] newScolor = AppUtils.getScaledColor(mContext, size);
                        JSONArray jArray1 = pObject.getJSONObject("s").getJSONArray("sc");
                        jArray1.put(0, newScolor[0]);
                        jArray1.put(1, newScolor[1]);
                        jArray1.put(2, newScolor[2]);
                    }
                }
            }
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Writes the color string into the "bg" layer, reloads data.json and re-adds recorded text
     * colors, in the same sequence as mReadJsonForText.
     */
    private void setBgColor(String color) {
        try {
            mWriteJsonFile(mContext, String.valueOf(JSON_FILE), mReadJsonBGColor(JSON_FILE.getAbsolutePath(), color));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            File exist = new File(String.valueOf(JSON_FILE));
            FileInputStream inputStream = new FileInputStream(exist);
            mLottieView.setAnimation(inputStream, null);
            mLottieView.playAnimation();
            mImgPlay.setVisibility(View.GONE);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        setTextColorValues();

    }

    /**
     * Only a layer named exactly "bg" is changed; its "sc" entry, read first, must exist or the
     * JSONException stops the edit, and it is then replaced with the color string from the
     * resource array.
     */
    public String mReadJsonBGColor(String filePath, String color) {
        JSONObject jsonObject = new JSONObject();
        try {
            String input = AppUtils.readFile(filePath);
            jsonObject = new JSONObject(input);
            JSONArray jArray = jsonObject.getJSONArray("layers");
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject jObject = jArray.getJSONObject(i);
                jObject.getString("nm");
                String name = jObject.getString("nm");
                if (name.equals("bg")) {
                    jObject.getString("sc");
                    jObject.put("sc", color);
                }
            }
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    private void setFontTab(int pos) {
        try {
            mFontFlipper.setDisplayedChild(pos);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Flips the options panel to the tab's child. Tab 2 also opens CaptionListActivity with the
     * animation view's size and waits for request 105. Tab 3 swaps the bottom tabs for the font
     * panel, hides export and sets isTextmode so back leaves that panel.
     */
    private void setTab(int pos) {
        try {
            mViewFlipper.setDisplayedChild(pos);
            if (pos == 0) {
                mImgback.setImageDrawable(getDrawable(R.drawable.ic_back));
            } else if (pos == 1) {
                mImgback.setImageDrawable(getDrawable(R.drawable.ic_back));
            } else if (pos == 2) {
                mImgback.setImageDrawable(getDrawable(R.drawable.ic_back));
                int ht = mLottieView.getHeight();
                int wt = mLottieView.getWidth();
                Intent i = new Intent(mContext, CaptionListActivity.class);
                i.putExtra("lottieheight", mLottieView.getHeight());
                i.putExtra("lottiewidth", mLottieView.getWidth());
                startActivityForResult(i, 105);
            } else if (pos == 3) {
                mImgback.setImageDrawable(getDrawable(R.drawable.ic_close));
                mIvText.setVisibility(View.VISIBLE);
                mIvExport.setVisibility(View.GONE);
                mRelBottomTabs.setVisibility(View.GONE);
                mRelFontOptions.setVisibility(View.VISIBLE);
                isTextmode = true;
            } else if (pos == 4) {
                mImgback.setImageDrawable(getDrawable(R.drawable.ic_back));
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * In text mode, back restores the bottom tabs and the export button; otherwise it asks before
     * discarding the edit.
     */
    @Override
    public void onBackPressed() {
        if (isTextmode) {
            mImgback.setImageDrawable(getDrawable(R.drawable.ic_back));
            mIvText.setVisibility(View.GONE);
            mIvExport.setVisibility(View.VISIBLE);
            mRelFontOptions.setVisibility(View.GONE);
            mRelBottomTabs.setVisibility(View.VISIBLE);
            mRelEditingOptions.setVisibility(View.VISIBLE);
            isTextmode = false;
        } else {
            showDiscardDialog();
        }
    }

    /**
     * mIvText leaves text mode the same way back does. The play icon pauses or resumes the
     * animation and music together, saving and restoring the music position. mBtChange passes the
     * animation length in seconds, rounded as in saveVideo, to the audio picker. Caption edit
     * starts from the last text typed in the dialog when there is one, and from textCption
     * otherwise.
     */
    @OnClick({R.id.mImgback, R.id.mBtChange, R.id.mIvCapEdit, R.id.mIvText, R.id.mIvVolume, R.id.mImgPlay, R.id.mIvExport})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.mImgback:
                onBackPressed();
                break;
            case R.id.mIvText:
                if (AppUtils.isFastClick()) {
                    return;
                }
                mImgback.setImageDrawable(getDrawable(R.drawable.ic_back));
                mIvText.setVisibility(View.GONE);
                mIvExport.setVisibility(View.VISIBLE);
                mRelFontOptions.setVisibility(View.GONE);
                mRelBottomTabs.setVisibility(View.VISIBLE);
                mRelEditingOptions.setVisibility(View.VISIBLE);
                isTextmode = false;
                break;
            case R.id.mImgPlay:
                if (AppUtils.isFastClick()) {
                    return;
                }
                if (isPlay) {
                    mImgPlay.setVisibility(View.VISIBLE);
                    mLottieView.pauseAnimation();
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                            currentPos = mediaPlayer.getCurrentPosition();
                        }
                    }
                    isPlay = false;
                } else {
                    mImgPlay.setVisibility(View.GONE);
                    mLottieView.resumeAnimation();
                    if (mediaPlayer != null) {
                        mediaPlayer.seekTo(currentPos);
                        String.valueOf(currentPos);
                        mediaPlayer.start();
                    }
                    isPlay = true;
                }
                break;
            case R.id.mIvExport:
                if (AppUtils.isFastClick()) {
                    return;
                }
                if (counter == 0) {

                    File videoKitFile = AppUtils.getVideoKitFile(mContext);
                    if (!videoKitFile.exists()) {
                        if (AppUtils.isNetworkConnected(mContext)) {
                            showMsgDialog(this);
                            counter = -1;
                        } else {
                            AppUtils.showNoNetwork(CaptionEditActivity.this, false);
                            counter = -1;
                        }
                    } else {
                        // The watermark is added to data.json before the delay, so the reloaded
                        // animation includes it when recording starts.
                        addWaterMarkAnimation();
                        String template = AppUtils.getFileTitle(fileNM);
                        AppUtils.logEvent(this, "CaptionSave_" + captionCat + "_" + template);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mMainLL.setVisibility(View.GONE);
                                toolbar.setVisibility(View.GONE);
                                mCardView.setVisibility(View.INVISIBLE);
                                mRelMain.setVisibility(View.INVISIBLE);
                                int videoWidth;
                                int videoHeight;
                                // After 200 ms the editor chrome is hidden and the Lottie view is
                                // sized to the template's own pixel size (for example 1080 by
                                // 1920), so the recorded frames match the template's resolution
                                // and not the on-screen preview.
                                mLottieView.setScaleType(ImageView.ScaleType.FIT_XY);

                                videoWidth = EditSettings.videoWidth;
                                videoHeight = EditSettings.videoHeight;
                                mLottieView.setRenderMode(RenderMode.SOFTWARE);
                                mLottieView.setLayoutParams(new FrameLayout.LayoutParams(videoWidth, videoHeight));
                                mLottieView.requestFocus();
                                mLottieView.setVisibility(View.INVISIBLE);
                                mRecordAsVideo(videoWidth, videoHeight);
                            }
                        }, 200);
                    }
                }
                counter = counter + 1;

                break;
            case R.id.mBtChange:
                if (AppUtils.isFastClick()) {
                    return;
                }
                int duration = (int) (mLottieView.getDuration() + 1000) / 1000;
                Intent intent = new Intent(mContext, SelectAudioActivity.class);
                intent.putExtra("duration", duration);
                startActivityForResult(intent, 151);
                break;
            case R.id.mIvCapEdit:
                if (AppUtils.isFastClick()) {
                    return;
                }
                String captionEdit = capOrinal == null ? textCption :
                        capOrinal;
                showCaptionDialog(captionEdit, true);
                break;
            case R.id.mIvVolume:
                if (!isMute) {
                    mIvVolume.setImageResource(R.drawable.ic_sound_off);
                    mediaPlayer.setVolume(0, 0);
                    isMute = true;
                } else {
                    mIvVolume.setImageResource(R.drawable.ic_sound_on);
                    mediaPlayer.setVolume(1, 1);
                    isMute = false;
                }
                break;
        }
    }


    /**
     * Shows the caption with its line breaks removed, at 30 sp on screens taller than 1920 pixels
     * and 22 sp otherwise, in a field the size of the animation view.
     */
    private void showCaptionDialog(String textCption, boolean b) {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_caption, null);
        AlertDialog capDialog = new AlertDialog.Builder(this, R.style.DialogStyle).create();
        capDialog.getWindow().
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        capDialog.setView(dialogView);
        capDialog.setCanceledOnTouchOutside(false);
        EditText mAutoText = dialogView.findViewById(R.id.mAutoText);

        int width = EditSettings.videoWidth * mLottieView.getWidth() / 400;
        int height = EditSettings.videoHeight * mLottieView.getWidth() / 400;
        mAutoText.setRawInputType(InputType.TYPE_CLASS_TEXT);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width_screen = dm.widthPixels / 2 * 2;
        int height_screen = dm.heightPixels / 2 * 2;
        float textSize;
        if (height_screen > 1920) {
            textSize = 30;
        } else {
            textSize = 22;
        }
        mAutoText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

        String[] parts = textCption.split("\n");
        String reStr = "";
        for (int j = 0; j < parts.length; j++) {
            String p = parts[j];
            reStr = reStr + parts[j];
        }
        mAutoText.setText(reStr);
        mLottieView.getWidth();
        mLottieView.getHeight();
        mAutoText.setLayoutParams(new LinearLayout.LayoutParams(mLottieView.getWidth(), mLottieView.getHeight()));
        mAutoText.requestFocus();

        ImageView mImgClose = dialogView.findViewById(R.id.mImgClose);
        ImageView mImgDone = dialogView.findViewById(R.id.mImgDone);

        mImgClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                capDialog.dismiss();
            }
        });

        // Rebuilds the caption from the EditText's own wrapped lines, adding "\n" after each, so
        // soft wraps become real line breaks in Lottie; "Hello world" wrapped after "Hello "
        // becomes "Hello \nworld\n". The regex then removes blank lines. The unwrapped text is
        // kept in capOrinal to reopen the next edit.
        mImgDone.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int l = mAutoText.getLineCount();
                String wholeText = "";
                for (int i = 0; i < mAutoText.getLineCount(); i++) {
                    int lineStart = mAutoText.getSelectionStart();
                    int xPosition = (int) mAutoText.getLayout()
                            .getPrimaryHorizontal(lineStart);
                    int yPosition = mAutoText.getLayout()
                            .getLineBaseline(i)
                            - mAutoText.getLayout().getLineAscent(i);
                    int start = mAutoText.getLayout().getLineStart(i);
                    int end = mAutoText.getLayout().getLineEnd(i);
                    String line = mAutoText.getText().toString()
                            .substring(start, end);
                    wholeText += mAutoText.getText().toString().substring(start, end) + "\n";
                }
                wholeText = wholeText.replaceAll("(?m)^[ \t]*\r?\n", "");
                float fontSize = mAutoText.getTextSize();
                float scaledPixelSize = getResources().getDisplayMetrics().scaledDensity;
                float yAnchorText = mAutoText.getTextSize();
                float ScaledPixelYSize = getResources().getDisplayMetrics().scaledDensity;
                textDelegate.setText("caption", wholeText);
                mLottieView.setTextDelegate(textDelegate);
                capOrinal = mAutoText.getText().toString();
                capDialog.dismiss();
            }
        });
        capDialog.show();
    }

    /**
     * Discard clears the static selections this flow uses: colors and font go to none, the
     * template to 0 and the caption list tab to 0. It also resets AppUtils state and finishes;
     * otherwise those statics would carry into the next editor session.
     */
    private void showDiscardDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_discard, null);
        AlertDialog deleteDialog = new AlertDialog.Builder(this, R.style.Theme_Dialog).create();
        deleteDialog.setView(dialogView);
        deleteDialog.setCanceledOnTouchOutside(false);

        Button mBtCancle = dialogView.findViewById(R.id.mBtCancle);
        Button mBtDiscard = dialogView.findViewById(R.id.mBtDiscard);

        FrameLayout mFlSmallAd = (FrameLayout) dialogView.findViewById(R.id.fl_adplaceholdersmall);
        SmallAdRefreshManager.loadAd(this, mFlSmallAd);

        mBtCancle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });
        mBtDiscard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ColorWheelAdapter.selectedPosition = -1;
                TextColorAdapter.selectedIndex = -1;
                ColorPickerAdapter.selectedPosition = -1;
                LottieCaptionAdapter.selectedPosition = 0;
                CaptionListActivity.selectedTab = 0;
                FontAdapter.selectedPosition = -1;
                deleteDialog.dismiss();
                AppUtils.resetState(mContext);
                finish();
            }
        });
        deleteDialog.show();
    }


    /**
     * Closes the setup dialog, sets mode 755 on the library so it can be read and loaded, and
     * deletes the zip. counter was already brought back to 0, so the next export tap proceeds.
     */
    @Override
    public void onDownloadComplete() {
        alertDialog.dismiss();
        try {
            Runtime.getRuntime()
                    .exec(new String[]{"chmod", "755", file_path + "/libvideokit.so"});
            File zipFile = new File(file_path, "libvideokit.zip");
            if (zipFile.exists()) {
                zipFile.delete();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the music position so onResume can continue from the same point.
     */
    @Override
    public void onPause() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                currentPos = mediaPlayer.getCurrentPosition();
            }
        }
        super.onPause();
    }

    /**
     * Resumes music only if the preview was playing and not paused by the user.
     */
    @Override
    public void onResume() {
        if (isPlay) {
            if (mediaPlayer != null) {
                mediaPlayer.seekTo(currentPos);
                String.valueOf(currentPos);
                mediaPlayer.start();
            }
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
        }
        super.onStop();
    }

    /**
     * Releases the player and clears the static instance so getInstance no longer returns a
     * destroyed screen.
     */
    @Override
    public void onDestroy() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        activity = null;
        System.gc();
        super.onDestroy();
    }

    /**
     * Returning after a click on the full native ad completes the move to the share screen that
     * the ad's close callback would have done.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        if (AdManager.adClicked) {
            AdManager.adClicked = false;
            getNextActivity();
        }
    }

    @Override
    public void onDownloadFailed() {
        alertDialog.dismiss();
    }

    /**
     * Reads the watermark layer from assets, inserts it into data.json and reloads the animation
     * with recorded text colors. Lottie draws the layers array from last to first, so the new
     * first layer renders on top of the caption.
     */
    public void addWaterMarkAnimation() {
        String json = null;
        try {
            json = AppUtils.readAssetText("watermark_cap.json", mContext);
        } catch (IOException e) {
            e.printStackTrace();
        }

        JSONObject obj = null;
        try {
            obj = new JSONObject(json);
            String t = "" + obj;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            mWriteJsonFile(mContext, String.valueOf(JSON_FILE), mReadAddWMLayer(String.valueOf(JSON_FILE), obj));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            File exist = new File(String.valueOf(JSON_FILE));
            FileInputStream inputStream = new FileInputStream(exist);
            mLottieView.setAnimation(inputStream, null);
            mLottieView.playAnimation();
            setTextColorValues();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v("FontException", e.toString());
        }
    }

    /**
     * Copies the layer references first, because put(0, obj) overwrites the original first layer,
     * and then writes each original one slot later; [A, B] becomes [W, A, B]. If reading or
     * parsing fails the result is the object as far as it got, "{}" when the file could not be
     * read.
     */
    public String mReadAddWMLayer(String filePath, JSONObject obj) {
        JSONObject jsonObject = new JSONObject();
        try {
            String input = AppUtils.readFile(filePath);
            jsonObject = new JSONObject(input);
            JSONArray jArray = jsonObject.getJSONArray("layers");
            JSONArray copyjArray = new JSONArray();
            for (int i = 0; i < jArray.length(); i++) {
                copyjArray.put(jArray.get(i));
            }
            for (int i = 0; i < copyjArray.length(); i++) {
                String c = "" + copyjArray.get(i);
            }
            int length = copyjArray.length();
            // Watermark layer goes first, the original layers follow it
            jArray.put(0, obj);
            for (int i = 0; i < copyjArray.length(); i++) {
                jArray.put(i + 1, copyjArray.getJSONObject(i));
            }
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Lists the caption font folder into fontList as absolute paths sorted with
     * FilePathComparator; if the folder is missing, the list stays empty.
     */
    public void getFontFiles() {
        fontList = new ArrayList<>();
        File folder = AppUtils.getCapFontDir(mContext);
        if (folder.exists()) {
            files = folder.listFiles();
            for (File file : files) {
                fontList.add(file.getAbsolutePath());
            }
            Collections.sort(fontList, new FilePathComparator());
        }
    }

    /**
     * Sets workFolder, with its trailing slash, to the app files directory; the ffmpeg log and the
     * license files are placed there.
     */
    private void testFFMPEG() {
        workFolder = getApplicationContext().getFilesDir().getAbsolutePath() + "/";
        GeneralUtils.copyLicenseAndDemoFilesFromAssetsToSDIfNeeded(this, workFolder);
        GeneralUtils.isLicenseValid(getApplicationContext(), workFolder);
    }

    /**
     * Every result of the full native ad leads to the share screen, except a click, which only
     * sets a flag handled in onRestart.
     */
    private void showFullNativeAd() {
        AdManager.showFullNativeAd(CaptionEditActivity.this, new AdCallback() {
            @Override
            public void onAdClicked() {
                AdManager.adClicked = true;
            }

            @Override
            public void onAdClosed() {
                getNextActivity();
            }

            @Override
            public void onAdFailedToLoad() {
                getNextActivity();
            }
        });
    }

    /**
     * Tapping the animation toggles play and pause exactly like the play icon. The touch is
     * consumed by returning true, except when it is rejected as a fast click.
     */
    @OnTouch(R.id.mLottieView)
    public boolean onViewTouch(View v) {
        switch (v.getId()) {
            case R.id.mLottieView:
                if (AppUtils.isFastClick()) {
                    return false;
                }
                if (isPlay) {
                    mImgPlay.setVisibility(View.VISIBLE);
                    mLottieView.pauseAnimation();
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                            currentPos = mediaPlayer.getCurrentPosition();
                        }
                    }
                    isPlay = false;
                } else {
                    mImgPlay.setVisibility(View.GONE);
                    mLottieView.resumeAnimation();
                    if (mediaPlayer != null) {
                        mediaPlayer.seekTo(currentPos);
                        String.valueOf(currentPos);
                        mediaPlayer.start();
                    }
                    isPlay = true;
                }
                break;
        }
        return true;
    }

}
