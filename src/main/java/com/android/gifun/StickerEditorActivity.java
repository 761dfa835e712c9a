/*
 * Edits a Lottie sticker and exports it as a GIF. The sticker JSON is downloaded or taken from a
 * cached file, then copied to a working data.json. Each edit (text, font, size, stroke width and
 * color, background, text on or off) reads that file, changes one field, writes it back and
 * reloads the LottieAnimationView; chosen text colors are then re-applied as value callbacks.
 * Export records the view into a video on a background thread and converts it to a GIF with a
 * LoadJNI command, while a second thread polls the log for progress. After ads, the share screen
 * opens. StickerConfig's static fields carry size, text and stroke width between these steps.
 */
package com.android.gifun;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;
import base.utils.AppUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import app.editor.adapters.ColorPickerAdapter;
import app.editor.adapters.TextColorAdapter;
import app.editor.adapters.ColorWheelAdapter;
import app.editor.adapters.FontAdapter;
import app.editor.adapters.TagListAdapter;
import app.ads.AdCallback;
import app.ads.AdConfig;
import app.ads.InterstitialAdListener;
import app.ads.AdLoader;
import app.ads.AdManager;
import app.ads.AdRefreshManager;
import app.ads.SmallAdRefreshManager;
import app.emoji.data.Emoji;
import com.android.model.JSONTextColor;
import com.android.utility.CpuArch;
import com.android.utility.CustomHorizontalProgresNoNum;
import com.android.utility.FilePathComparator;
import com.android.utility.FileDownloadTask;
import com.android.utility.RecyclerItemClickListener;
import com.android.utility.StickerConfig;
import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.tabs.TabLayout;
import com.netcompss.loader.LoadJNI;

import com.airbnb.lottie.FontAssetDelegate;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.airbnb.lottie.RenderMode;
import com.airbnb.lottie.TextDelegate;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.SimpleLottieValueCallback;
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
import com.google.android.material.slider.BaseOnSliderTouchListener;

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
 * Implements FileDownloadTask.DownloadListener for the one-time transcoder library download
 * started from showMsgDialog. The sticker JSON download uses its own OnDownloadListener in
 * mDownlodJson, so onDownloadComplete and onDownloadFailed here only handle the library dialog.
 */
public class StickerEditorActivity extends BaseActivity implements FileDownloadTask.DownloadListener {
    /**
     * Set in initView and cleared in onDestroy, so getInstance returns null before the editor is
     * initialised and after it is destroyed.
     */
    public static StickerEditorActivity activity = null;
    /**
     * Used here only as the starting color of the color picker in OpenColorBox; nothing shown
     * assigns it a new value.
     */
    public static int currentBackgroundColor = Color.WHITE;

    @BindView(R.id.mMainLL)
    public RelativeLayout mMainLL;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.mImgback)
    public ImageView mImgback;
    @BindView(R.id.mIvClose)
    public ImageView mIvClose;
    @BindView(R.id.mIvText)
    public ImageView mIvText;
    @BindView(R.id.mIvApply)
    public ImageView mIvApply;
    @BindView(R.id.mTabEditingOptions)
    public TabLayout mTabEditingOptions;
    @BindView(R.id.mViewFlipper)
    public ViewFlipper mViewFlipper;
    @BindView(R.id.mTabFontEdit)
    public TabLayout mTabFontEdit;
    @BindView(R.id.mRecycleFont)
    public RecyclerView mRecycleFont;
    @BindView(R.id.mFontFlipper)
    public ViewFlipper mFontFlipper;
    @BindView(R.id.mTabSizeEdit)
    public TabLayout mTabSizeEdit;
    @BindView(R.id.mSlideTextSize)
    public Slider mSlideTextSize;
    @BindView(R.id.mTabColorEdit)
    public TabLayout mTabColorEdit;
    @BindView(R.id.mRecycleTextColor)
    public RecyclerView mRecycleTextColor;
    @BindView(R.id.mImgPlay)
    public ImageView mImgPlay;
    @BindView(R.id.mRelEditingOptions)
    public RelativeLayout mRelEditingOptions;
    @BindView(R.id.mRelBottomTabs)
    public RelativeLayout mRelBottomTabs;
    @BindView(R.id.mRelFontOptions)
    public RelativeLayout mRelFontOptions;
    @BindView(R.id.mIvExport)
    public ImageView mIvExport;
    @BindView(R.id.mCardView)
    public CardView mCardView;
    @BindView(R.id.mRecycleBGColor)
    public RecyclerView mRecycleBGColor;
    @BindView(R.id.mTextFlipper)
    public ViewFlipper mTextFlipper;
    @BindView(R.id.mTextSwitch)
    public SwitchMaterial mTextSwitch;
    @BindView(R.id.mEditTags)
    public EditText mEditTags;
    @BindView(R.id.mRecyclerTags)
    public RecyclerView mRecyclerTags;
    @BindView(R.id.mRecycleBorderColor)
    public RecyclerView mRecycleBorderColor;
    @BindView(R.id.mSlideBorderSize)
    public Slider mSlideBorderSize;
    /**
     * The sticker preview, and also the source of recorded frames. Every edit reloads it from
     * JSON_FILE rather than changing the composition in memory, so the file and the view stay in
     * step.
     */
    @BindView(R.id.lottie_view)
    public LottieAnimationView mLottieView;

    /**
     * mLLDone, mLLProcess, mLottieDone, mTxtPer and mProgressBar are looked up from the export
     * dialog in showCommonProcessDialog. They stay null until an export starts, which is why the
     * progress and done handlers check for null.
     */
    public LinearLayout mLLDone;
    public LinearLayout mLLProcess;
    public LottieAnimationView mLottieDone;
    public String outputVideoFile1;

    /**
     * fileName is the last path segment of the sticker JSON URL and names both the downloaded file
     * and the output GIF. FONT_PATH is the emoji's fontName, matched as a substring of font file
     * paths in fetchFont.
     */
    public String fileName, FONT_PATH;
    /**
     * Becomes true once the user taps a font. fetchFont then uses the font at
     * FontAdapter.selectedPosition instead of searching for FONT_PATH.
     */
    public boolean isFontFamily = false;
    /**
     * isTextmode is true while the font panel from tab 1 is shown, and decides what back does.
     * isColor becomes true only when a text color callback is first evaluated by Lottie; until
     * then the stored colors are not re-applied after a reload.
     */
    public boolean isTextmode = false, isColor = false;
    public TagListAdapter tagAdapter;

    public ColorPickerAdapter bgColorAdapter;
    public ColorWheelAdapter borderColorAdapter;
    public TextColorAdapter textColorAdapter;

    /**
     * Export click state. On a click that enters the branch it is set to -1, and the increment at
     * the end brings it back to 0. So every click that passes isFastClick runs the branch again,
     * including a retry after a download.
     */
    public int counter = 0;
    /**
     * Mirrors whether the preview is playing. mImgPlay is shown while paused and hidden while
     * playing.
     */
    public boolean isPlay = true;
    public ProgressDialog progressDialog;

    public Animation downAnim;
    public Animation upAnim;
    public AlertDialog alertDialog;
    /**
     * Pairs of layer name and color. init seeds one entry with id "text" and value "0", where "0"
     * means no color has been chosen. setLottieTextColor stores the chosen ARGB int as a decimal
     * string, so red is stored as "-65536".
     */
    public ArrayList<JSONTextColor> textColors;
    public FontAdapter fontAdapter;
    /**
     * Created in setEditTagLayout. It is keyed by StickerConfig.text, the text originally in the
     * layer, so every setText call swaps that text for a replacement without editing the JSON.
     */
    public TextDelegate textDelegate;
    /**
     * Color list for the text color row. Adapter position 0 is the custom picker, so position n
     * uses index n - 1.
     */
    public String[] strResourceArray;
    /**
     * The app files directory. The library zip is downloaded there, and onDownloadComplete runs
     * chmod on libvideokit.so in it.
     */
    public String file_path;
    /**
     * Absolute paths of the files in the sticker font directory, sorted with FilePathComparator so
     * indexes match FontAdapter positions. The list stays null when the directory is missing or
     * empty.
     */
    public ArrayList<String> fontsPath;
    /**
     * The working copy data.json in the JSON directory, assigned in mSetAnimationLottie. Every
     * edit method reads, rewrites and reloads this one file.
     */
    public File JSON_FILE;

    @Override
    public void onRestart() {
        // AdManager.adClicked is set when the full-screen native ad is clicked. On return the flag
        // is cleared first so the jump to the share screen happens once.
        super.onRestart();
        if (AdManager.adClicked) {
            AdManager.adClicked = false;
            getNextActivity();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sticker_editor;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        FrameLayout mAdViewContainer = findViewById(R.id.adBar);
        AppUtils.loadBannerAd(mAdViewContainer, this);
        mContext = this;
        activity = this;
        getIntentData();
        testFFMPEG();
        setTabLayout();
        setSwithLayout();
        setEditTagLayout();
        setFontTabLayout();
        mSetFontAdapter();
        mSetBGColorAdapter();
        mSetTextColorAdapter();
        mSetBorderColorAdapter();
        setColorTabLayout();
        setSizeTabLayout();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 1000);
    }

    private void getIntentData() {
        if (getIntent() != null) {
            // Without an Emoji extra under "sticker_json" nothing is loaded, init never runs and
            // JSON_FILE stays null.
            Emoji emoji = (Emoji) getIntent().getSerializableExtra("sticker_json");
            if (emoji != null) {
                // Non-cancelable while the JSON is loaded. It is dismissed in loadJsonInit, or in
                // the download error callback.
                progressDialog = new ProgressDialog(mContext,R.style.MyDialogStyle);
                progressDialog.setMessage("Loading...");
                progressDialog.setCancelable(false);
                progressDialog.show();

                // Target directory filesDir/<emoji>/<json>. mkdirs is needed before the download
                // can write into it.
                String strFinalPath = mContext.getFilesDir().getAbsolutePath() + File.separator + mContext.getString(R.string.emoji) + File.separator + mContext.getString(R.string.json);
                File file = new File(strFinalPath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                // The cache check looks at the parent of the JSON directory joined with
                // emoji.jsonData. Loading and downloading use the JSON directory plus the last URL
                // segment.
                File fileTemp = new File(file.getParent(), emoji.jsonData);
                String strJsonUrl = AppUtils.getBaseUrl(mContext) + emoji.jsonData;
                FONT_PATH = emoji.fontName;
                // Takes everything after the last slash: for a URL ending "stickers/hello.json",
                // fileName is "hello.json". With no slash, lastIndexOf returns -1, the start index
                // becomes 0, and the whole URL is used.
                fileName = strJsonUrl.substring(strJsonUrl.lastIndexOf('/') + 1, strJsonUrl.length());
                if (fileTemp.exists()) {
                    loadJsonInit(file + "", fileName);
                } else {
                    if (AppUtils.isNetworkConnected(mContext)) {
                        mDownlodJson(strJsonUrl, file + "", fileName);
                    } else {
                        AppUtils.showNoNetwork(this, true);
                    }
                }
            }
        }
    }

    /**
     * Downloads the sticker JSON to strFilePath/strFileName. Network is checked again, and when
     * offline nothing happens and no callback fires. On success, loading continues in
     * loadJsonInit. On error, the progress dialog closes and the no-network notice is shown. The
     * progress and start listeners are empty.
     */
    private void mDownlodJson(String downloadUrl, final String strFilePath, final String strFileName) {
        if (AppUtils.isNetworkConnected(mContext)) {
            final DownloadRequestBuilder mDownloadRequest = new DownloadRequestBuilder(downloadUrl, strFilePath, strFileName);
            DownloadRequest task = mDownloadRequest.build();
            task.setOnProgressListener(new OnProgressListener() {
                @Override
                public void onProgress(Progress progress) {

                }
            });

            task.setOnStartOrResumeListener(new OnStartOrResumeListener() {
                @Override
                public void onStartOrResume() { }
            });


            task.start(new OnDownloadListener() {
                @Override
                public void onError(com.downloader.Error error) {
                    String errorMessage = error.getServerErrorMessage();
                    progressDialog.dismiss();
                    AppUtils.showNoNetwork(StickerEditorActivity.this, true);
                }

                @Override
                public void onDownloadComplete() {
                    loadJsonInit(strFilePath, strFileName);

                }
            });
        }
    }

    /**
     * Copies the downloaded or cached JSON over data.json, so edits change only the working copy.
     * A failed copy is only logged, and init still runs on whatever data.json already holds. The
     * progress dialog is dismissed last, after the preview and sliders are set up.
     */
    private void loadJsonInit(String strFilePath, String strFileName) {
        String strSourcePath = strFilePath + File.separator + strFileName;
        File dataFile = new File(AppUtils.getJsonDir(mContext), "data.json");
        try {
            AppUtils.copyFile(new File(strSourcePath), dataFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
        init();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDownloadFailed() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }


    /**
     * Runs once the sticker JSON is local. mSetAnimationLottie must come before mReadJsonFile
     * because it assigns JSON_FILE. The seeded "text" entry gives setLottieTextColor an entry to
     * target.
     */
    private void init() {
        System.gc();
        upAnim = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
        downAnim = AnimationUtils.loadAnimation(this, R.anim.bottom_down);
        // The three flippers share one pair of slide animations: bottom-up when a child comes in,
        // bottom-down when it goes out.
        mViewFlipper.setInAnimation(upAnim);
        mViewFlipper.setOutAnimation(downAnim);
        mFontFlipper .setInAnimation(upAnim);
        mFontFlipper .setOutAnimation(downAnim);
        mTextFlipper .setInAnimation(upAnim);
        mTextFlipper .setOutAnimation(downAnim);

        textColors = new ArrayList<>();
        JSONTextColor colorJson = new JSONTextColor();
        colorJson.setTextId("text");
        colorJson.setTextValue("0");
        textColors.add(colorJson);

        mSetAnimationLottie();

        mReadJsonFile(JSON_FILE + "");

        // The fontFamily argument is ignored. After a user pick, the font at
        // FontAdapter.selectedPosition is used. Otherwise every path is scanned and the last one
        // containing FONT_PATH wins: with FONT_PATH "abc" and sorted paths ".../abc1.ttf" and
        // ".../abc2.ttf", abc2.ttf is used. With no match the result is null.
        FontAssetDelegate fontAssetDelegate = new FontAssetDelegate() {
            @Override
            public Typeface fetchFont(String fontFamily) {
                Typeface typeface = null;
                if (isFontFamily) {
                    typeface = Typeface.createFromFile(fontsPath.get(FontAdapter.selectedPosition));
                } else {
                    for (int i = 0; i < fontsPath.size(); i++) {
                        if (fontsPath.get(i).contains(FONT_PATH)) {
                            typeface = Typeface.createFromFile(fontsPath.get(i));
                        }
                    }
                }
                return typeface;
            }
        };
        mLottieView.setFontAssetDelegate(fontAssetDelegate);

    }

    /**
     * Reads the canvas size and the defaults of the text layer into StickerConfig and the sliders.
     * Any layer whose nm contains "text" or "Text" is read from the first keyframe of t.d.k: s.t
     * is the text, s.s the size, s.sw the stroke width. If several layers match, the last one read
     * wins.
     */
    public void mReadJsonFile(String strPath) {
        JSONObject fileObj = null;
        try {
            try {
                String content = AppUtils.readFile(strPath);
                fileObj = new JSONObject(content);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            // w and h later set the recording size, the GIF scale width and the centered emoji
            // position. A missing key throws, and the outer catch skips all the text setup below.
            StickerConfig.width = fileObj.getInt("w");
            StickerConfig.height = fileObj.getInt("h");
            JSONArray layerArray = fileObj.getJSONArray("layers");
            for (int i = 0; i < layerArray.length(); i++) {
                JSONObject item = layerArray.getJSONObject(i);
                String name = item.getString("nm");
                if (item.getString("nm").contains("text") || item.getString("nm").contains("Text")) {
                    JSONArray jsonArray = item.getJSONObject("t").getJSONObject("d").getJSONArray("k");
                    String stringArray = jsonArray.toString();
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    StickerConfig.text = jsonObject.getJSONObject("s").getString("t");
                    StickerConfig.textSize = jsonObject.getJSONObject("s").getInt("s");
                    // The size slider is centered on the original size with ±30 on either side:
                    // size 60 gives a range of 30 to 90 with the thumb at 60.
                    mSlideTextSize.setValue(StickerConfig.textSize);
                    mSlideTextSize.setValueTo(StickerConfig.textSize + 30);
                    mSlideTextSize.setValueFrom(StickerConfig.textSize - 30);
                    // The stroke width is optional. If sw is absent, only this block is skipped,
                    // the text and size above stay applied, and borderSize keeps its previous
                    // value.
                    try {
                        StickerConfig.borderSize = jsonObject.getJSONObject("s").getInt("sw");
                        mSlideBorderSize.setValue(StickerConfig.borderSize);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Tab 0 is selected and styled before the listener is attached, so the first selection starts
     * no callback. A selection dropped by isFastClick leaves the flipper and the tab style as they
     * were.
     */
    private void setFontTabLayout() {
        TabLayout.Tab targetTab = mTabFontEdit.getTabAt(0);
        targetTab.select();
        AppUtils.setTabSelectedStyle(mContext, targetTab);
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
                public void onTabUnselected(TabLayout.Tab tab) {
                    try {
                        AppUtils.setTabUnselectedStyle(mContext, tab);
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
            };
            mTabFontEdit.addOnTabSelectedListener(onTabSelectedListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tab positions map one to one onto mFontFlipper children.
     */
    private void setFontTab(int position) {
        try {
            mFontFlipper.setDisplayedChild(position);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up the main editing tabs the same way. Only tab 1 acts on reselect, because back hides
     * the font panel while the tab stays selected. Tapping it again must call setTab(1) to bring
     * the panel back.
     */
    private void setTabLayout() {
        TabLayout.Tab targetTab = mTabEditingOptions.getTabAt(0);
        targetTab.select();
        AppUtils.setTabSelectedStyle(mContext, targetTab);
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
                public void onTabUnselected(TabLayout.Tab tab) {
                    try {
                        AppUtils.setTabUnselectedStyle(mContext, tab);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    try {
                        if (tab.getPosition() == 1) {
                            AppUtils.setTabSelectedStyle(mContext, tab);
                            setTab(tab.getPosition());
                        }

                    } catch (Exception e) {
                        try {

                            e.printStackTrace();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }
                }
            };
            mTabEditingOptions.addOnTabSelectedListener(onTabSelectedListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tab 0 shows the text color row and any other tab shows the stroke color row. This layout has
     * no initial selection and no fast-click guard.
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
                public void onTabUnselected(TabLayout.Tab tab) {
                    try {
                        AppUtils.setTabUnselectedStyle(mContext, tab);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            };
            mTabColorEdit.addOnTabSelectedListener(onTabSelectedListener);
        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tab 0 shows the text size slider and any other tab shows the stroke width slider. The slider
     * changes are applied only when the touch ends, so a drag rewrites and reloads the JSON once
     * rather than at every step.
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
                public void onTabUnselected(TabLayout.Tab tab) {
                    try {
                        AppUtils.setTabUnselectedStyle(mContext, tab);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            };
            mTabSizeEdit.addOnTabSelectedListener(onTabSelectedListener);
        } catch (
                Exception e) {
            e.printStackTrace();
        }

        BaseOnSliderTouchListener<Slider> baseOnSliderTouchListenerText = new BaseOnSliderTouchListener<Slider>() {
            @Override
            public void onStartTrackingTouch(Slider slider) { }

            @Override
            public void onStopTrackingTouch(Slider slider) {
                // The int cast already truncates, so 42.7 becomes 42 before Math.round, which
                // leaves an int unchanged.
                float progress = slider.getValue();
                int newProgress = (int) progress;

                mReadJsonForText(Math.round(newProgress), "s");
            }

        };
        mSlideTextSize.addOnSliderTouchListener(baseOnSliderTouchListenerText);
        BaseOnSliderTouchListener<Slider> baseOnSliderTouchListenerBorder = new BaseOnSliderTouchListener<Slider>() {
            @Override
            public void onStartTrackingTouch(Slider slider) { }

            @Override
            public void onStopTrackingTouch(Slider slider) {
                float progress = slider.getValue();
                int newProgress = (int) progress;

                mReadJsonForText(Math.round(newProgress), "sw");

            }
        };
        mSlideBorderSize.addOnSliderTouchListener(baseOnSliderTouchListenerBorder);

    }

    /**
     * Returns the sticker JSON with one text style field changed; the value goes in the color
     * parameter whatever the type. "sw" sets stroke width and StickerConfig.borderSize, "s" sets
     * font size, and "sc" sets stroke color. If the file can't be read or parsed, the string of an
     * empty JSONObject is returned.
     */
    public String mReadJsonStrockSize(String strPath, int color, String type) {
        JSONObject fileEditObj = new JSONObject();
        try {
            String content = AppUtils.readFile(strPath);
            fileEditObj = new JSONObject(content);
        } catch (JSONException | IOException e) {
            e.printStackTrace();
            return fileEditObj.toString();
        }

        try {
            JSONArray layerArray = fileEditObj.getJSONArray("layers");
            for (int i = 0; i < layerArray.length(); i++) {
                JSONObject item = layerArray.getJSONObject(i);
                String name = item.getString("nm");
                if (item.getString("nm").contains("text") || item.getString("nm").contains("Text")) {
                    JSONObject jsonObject1 = item.getJSONObject("t");
                    JSONObject jsonObject2 = jsonObject1.getJSONObject("d");
                    JSONArray jsonArray = jsonObject2.getJSONArray("k");
                    String stringArray = jsonArray.toString();
                    JSONObject jsonObject = jsonArray.getJSONObject(0);

                    JSONObject s = jsonObject.getJSONObject("s");
                    // These reads need s and lh in the style object. If either is missing, the
                    // JSONException ends the whole loop and the object is returned with only the
                    // earlier layers changed.
                    int i1 = jsonObject.getJSONObject("s").getInt("s");
                    int height = jsonObject.getJSONObject("s").getInt("lh");
                    if (type.equals("sw")) {
                        // For "sw" the layer must already have an sw key, or the exception skips
                        // the edit.
                        int position = jsonObject.getJSONObject("s").getInt("sw");
                        s.put("sw", color);
                        StickerConfig.borderSize = color;
                    } else if (type.equals("s")) {
                        s.put("s", color);
                    } else if (type.equals("sc")) {
                        // The stroke color array gets its first three entries from
                        // AppUtils.getScaledColor. Any further entry is left as it is.
                        double[] arr = AppUtils.getScaledColor(mContext, color);
                        JSONArray jsonArray1 = jsonObject.getJSONObject("s").getJSONArray("sc");
                        jsonArray1.put(0, arr[0]);
                        jsonArray1.put(1, arr[1]);
                        jsonArray1.put(2, arr[2]);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return fileEditObj.toString();

    }

    /**
     * Shows the chosen editing panel. Position 0 also sends mTextFlipper back to its first child.
     * Position 1 enters text mode: the close icon, mIvText shown, export hidden and the font
     * options in place of the bottom tabs. Position 2 only restores the back icon.
     */
    private void setTab(int position) {
        try {

            mViewFlipper.setDisplayedChild(position);
            if (position == 0) {
                mTextFlipper.setDisplayedChild(0);
                mImgback.setImageDrawable(getDrawable(R.drawable.ic_back));
            } else if (position == 1) {
                mImgback.setImageDrawable(getDrawable(R.drawable.ic_close));
                mIvText.setVisibility(View.VISIBLE);
                mIvExport.setVisibility(View.GONE);

                mRelBottomTabs.setVisibility(View.GONE);
                mRelFontOptions.setVisibility(View.VISIBLE);

                isTextmode = true;
            } else if (position == 2) {
                mImgback.setImageDrawable(getDrawable(R.drawable.ic_back));
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows or hides the sticker text. The current replacement is saved in textStore when it is
     * not empty, so switching back on restores it. mChangeEmojiPos then moves the emoji layer, to
     * (0,0) while the switch is checked and to the center while it is not.
     */
    private void setSwithLayout() {
        mTextSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                textDelegate.setCacheText(true);
                if (!textDelegate.getTextInternal(StickerConfig.text).equals("")) {
                    textStore = textDelegate.getTextInternal(StickerConfig.text);
                }
                if (isChecked) {
                    textDelegate.setText(StickerConfig.text, textStore);
                    mLottieView.setTextDelegate(textDelegate);
                    mChangeEmojiPos();
                } else {
                    textDelegate.setText(StickerConfig.text, "");
                    mLottieView.setTextDelegate(textDelegate);
                    mChangeEmojiPos();
                }
            }
        });
    }

    /**
     * The tags adapter is built first, then textDelegate. Each keystroke replaces the sticker text
     * straight away and clears the tag selection, so typed text and a chosen caption never both
     * look selected.
     */
    private void setEditTagLayout() {
        mSetStickerTagsAdapter();

        textDelegate = new TextDelegate(mLottieView);
        mEditTags.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                textDelegate.setText(StickerConfig.text, mEditTags.getText().toString());
                mLottieView.setTextDelegate(textDelegate);
                tagAdapter.selectedIndex = -1;
                tagAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


    }

    /**
     * Created on the main thread, so messages run there. -1 means failed, stopped or invalid: it
     * stops the native transcoder and goes to the failure path. The 0 sent on success has no case
     * here; completion is handled by the log thread calling mSaveDoneMethod.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Log.i("ffmpeg4android", "Handler got message");
            if (msg.what == -1) {
                Log.i("ffmpeg4android", "Got cancel message, calling fexit");
                vk.fExit(getApplicationContext());
                mSaveFailedMethod();
            }
        }
    };

    /**
     * A new LoadJNI is made for each run, and the cancel path uses it to call fExit.
     */
    public LoadJNI vk;
    public boolean commandValidationFailedFlag = false;

    /**
     * Runs on the worker thread and blocks until the command ends. A CommandValidationException
     * sets the flag and gives the status "Command Validation Failed". Otherwise the status is read
     * from vk.log after the run, even if another Throwable was logged. The status strings are
     * matched on the UI thread.
     */
    private void runTranscodingUsingLoader(String[] complexCommand) {

        vk = new LoadJNI();
        try {
            vk.run(complexCommand, workFolder, getApplicationContext());
            commandValidationFailedFlag = false;

        } catch (com.netcompss.ffmpeg4android.CommandValidationException e) {
            e.printStackTrace();
            Log.e("ffmpeg4android", "vk run exeption.", e);
            commandValidationFailedFlag = true;

        } catch (Throwable e) {
            e.printStackTrace();
            Log.e("ffmpeg4android", "vk run exeption.", e);
        }
        String status = "";
        if (commandValidationFailedFlag) {
            status = "Command Validation Failed";
        } else {
            status = com.netcompss.ffmpeg4android.GeneralUtils.getReturnCodeFromLog(vkLogPath);
        }
        final String rc = status;
        runOnUiThread(new Runnable() {
            public void run() {
                if (rc != null && (rc.equals("Transcoding Status: Failed") || rc.equals("Command Validation Failed"))) {
                    try {
                        handler.sendEmptyMessage(-1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                if (rc != null && rc.equals("Transcoding Status: Stopped")) {
                    try {
                        handler.sendEmptyMessage(-1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                if (rc != null && rc.equals("Transcoding Status: Finished OK")) {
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
     * workFolder is set by testFFMPEG and vkLogPath by StartExecution. curProcess is the base
     * added to per-stage progress; the only shown call passes isFinishCurrentTask false, so it
     * stays 0.
     */
    public String workFolder = null;
    public String vkLogPath = null;
    public int curProcess = 0;

    /**
     * Must run before any export, because workFolder, with its trailing slash, is both the
     * transcoder's working directory and the parent of vk.log.
     */
    private void testFFMPEG() {
        workFolder = getApplicationContext().getFilesDir().getAbsolutePath() + "/";
        com.netcompss.ffmpeg4android.GeneralUtils.copyLicenseAndDemoFilesFromAssetsToSDIfNeeded(this, workFolder);
        com.netcompss.ffmpeg4android.GeneralUtils.isLicenseValid(getApplicationContext(), workFolder);
    }

    /**
     * Starts two threads. One runs the command. The other polls vk.log every 300 ms with a
     * ProgressCalculator. vkLogPath is set first, because the reader is built from it when the
     * anonymous thread is created.
     */
    private void StartExecution(String[] complexCommand) {
        //Handle the transcoding work with Loader
        vkLogPath = workFolder + "vk.log";
        Thread workerThread = new Thread() {
            public void run() {
                try {

                    runTranscodingUsingLoader(complexCommand);

                } catch (Exception e) {
                    e.printStackTrace();
                    e.getMessage();
                }
            }
        };
        workerThread.start();

        //Progress polling
        Thread readlogThread = new Thread() {
            com.netcompss.ffmpeg4android.ProgressCalculator reader = new com.netcompss.ffmpeg4android.ProgressCalculator(vkLogPath);
            Float progress = -1f;

            public void run() {
                try {

                    do {
                        Thread.sleep(300);

                        //get the progress
                        progress = reader.calcProgress((int) (mLottieView.getDuration() / 1000), 10);

                        // A progress of exactly 0 keeps polling. A value between 0 and 100 updates
                        // the bar. Reaching 100 resets the calculator, starts the done UI only
                        // when the log reports "Finished OK", and ends the loop either way.
                        if (progress != 0 && progress < 100) {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    if (mProgressBar != null) {
                                        updateProgress((int) (curProcess + progress), false);
                                    } else {
                                    }
                                }
                            });
                        } else if (progress >= 100) {
                            Log.i("ffmpeg4android", "initCalcParamsForNextInter");
                            reader.initCalcParamsForNextInter();
                            if (com.netcompss.ffmpeg4android.GeneralUtils.getReturnCodeFromLog(vkLogPath).equals("Transcoding Status: Finished OK")) {
                                mSaveDoneMethod();
                            }
                            break;
                        }

                    } while (true);

                } catch (Exception e) {
                    e.printStackTrace();
                    e.getMessage();
                }

            }

        };
        readlogThread.start();
    }


    /**
     * Runs on the UI thread. The percentage is the bar progress times 100 divided by
     * totalDuration, the frame count set as the bar's max. With max 60 and value 30 it shows 50%.
     * ProgressBar clamps values above max, so 75 shows as 60 and 100%. With max 0 every value
     * clamps to 0 and the division is never reached.
     */
    public void updateProgress(int value, boolean isFinishCurrentTask) {
        if (mProgressBar != null) {
            runOnUiThread(new Runnable() {
                public void run() {
                    mProgressBar.setProgress(value);
                    final int progressValue = mProgressBar.getProgress();

                    int processedDuration;
                    if (isFinishCurrentTask) {
                        curProcess = value;
                    }

                    processedDuration = mProgressBar.getProgress();

                    if (processedDuration > 0) {
                        int per = (int) (processedDuration * 100 / totalDuration);
                        mTxtPer.setText(per + "%");
                    }
                }
            });

        }

    }

    public static StickerEditorActivity getInstance() {
        return activity;
    }

    /**
     * Builds the FFmpeg-style command that turns the recorded video into a GIF. It overwrites the
     * output and starts at 0 s. Frames are resampled to frameQly fps and scaled to
     * StickerConfig.width with the height kept in proportion (-1). Then the stream is split: one
     * copy feeds palettegen, and paletteuse applies that palette to the other. Width 512 at
     * quality 10 gives "fps=10,scale=512:-1:flags=lanczos,...".
     */
    private void saveVideo(String fileOutput) {
        try {
            String[] complexCommand = {"-y",
                    "-ss", "0",
                    "-i", videoFile + "",
                    "-vf", "fps=" + frameQly + ",scale=" + StickerConfig.width + ":-1:flags=lanczos,split[s0][s1];[s0]palettegen[p];[s1][p]paletteuse",
                    fileOutput};

            StartExecution(complexCommand);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from the recording thread after a successful recording, so it posts to the UI thread.
     * The output path is filesDir/<emojis>/gif_<title>_<yyyyMMdd_HHmmss>.gif. It is stored in
     * outputGifFile, which the done button and share screen read later.
     */
    private void goToNextProcess() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final File file;
                String mFileName = AppUtils.getFileTitle(fileName);
                String mMainFolderDir = mContext.getFilesDir().getAbsolutePath();

                File filesDir = new File(mMainFolderDir);
                file = new File(filesDir, mContext.getString(R.string.emojis));
                SimpleDateFormat simpleDateFormat;
                simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
                String timeStamp = simpleDateFormat.format(new Date());
                String mStrGifName = "gif_" + mFileName + "_" + timeStamp + ".gif";

                if (!file.exists()) {
                    file.mkdirs();
                }
                outputGifFile = String.valueOf(new File(file + "/" + mStrGifName));
                saveVideo(outputGifFile);
            }
        });
    }

    /**
     * Moves the emoji layer to match the text switch, writes the file and reloads the preview.
     * Stored text colors are then added again as callbacks. Each stored value is parsed back from
     * its decimal string, so "-65536" returns the red ARGB int.
     */
    public void mChangeEmojiPos() {
        try {
            String strCustomJson = mReadJsonFileForPosition(JSON_FILE.getAbsolutePath());
            mWriteJsonFile(mContext, String.valueOf(JSON_FILE), strCustomJson);
            File temp = new File(String.valueOf(JSON_FILE));
            FileInputStream fis = new FileInputStream(temp);
            mLottieView.setAnimation(fis, null);
            mLottieView.playAnimation();

            if (isColor && textColors != null) {
                for (int i = 0; i < textColors.size(); i++) {
                    final JSONTextColor textColor = textColors.get(i);
                    if (!textColor.getTextValue().equals("0")) {
                        mLottieView.addValueCallback(
                                new KeyPath(textColor.getTextId(), "**"),
                                LottieProperty.COLOR,
                                (new SimpleLottieValueCallback<Integer>() {
                                    @Override
                                    public Integer getValue(LottieFrameInfo<Integer> frameInfo) {
                                        return Integer.parseInt(textColor.getTextValue());
                                    }
                                })
                        );
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every layer whose nm contains "emoji" gets its first two ks.p.k entries rewritten. The
     * switch checked sets (0,0). Unchecked sets half the canvas with integer division: w 500, h
     * 301 gives (250,150).
     */
    public String mReadJsonFileForPosition(String strPath) {
        JSONObject fileEditObj = new JSONObject();
        try {
            String content = AppUtils.readFile(strPath);
            fileEditObj = new JSONObject(content);
        } catch (JSONException | IOException e) {
            e.printStackTrace();
            return fileEditObj.toString();
        }

        try {
            JSONArray layerArray = fileEditObj.getJSONArray("layers");
            for (int i = 0; i < layerArray.length(); i++) {
                JSONObject item = layerArray.getJSONObject(i);
                String name = item.getString("nm");
                if (item.getString("nm").contains("emoji")) {
                    JSONObject jsonObject = item.getJSONObject("ks");
                    JSONObject jsonObject1 = jsonObject.getJSONObject("p");
                    JSONArray jsonArray = jsonObject1.getJSONArray("k");

                    String stringArray = jsonArray + "==>lenth" + jsonArray.length();
                    String stringArrayValue = jsonArray.get(0) + "==> y : " + jsonArray.get(1);
                    if (mTextSwitch.isChecked()) {
                        jsonArray.put(0, 0);
                        jsonArray.put(1, 0);
                    } else {
                        jsonArray.put(0, StickerConfig.width / 2);
                        jsonArray.put(1, StickerConfig.height / 2);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return fileEditObj.toString();
    }

    /**
     * Applies a background color from the palette to the "bg" layer. The write and the reload are
     * in separate try blocks, so a failed write still reloads whatever the file holds. Text colors
     * are added again after the reload.
     */
    private void setBgColor(String bgColor) {
        try {
            String strCustomJson = mReadJsonBGColor(JSON_FILE.getAbsolutePath(), bgColor);
            mWriteJsonFile(mContext, String.valueOf(JSON_FILE), strCustomJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            File temp = new File(String.valueOf(JSON_FILE));
            FileInputStream fis = new FileInputStream(temp);
            mLottieView.setAnimation(fis, null);
            mLottieView.playAnimation();
        } catch (
                FileNotFoundException
                e) {
            e.printStackTrace();
        }

        setTextColorValues();

    }

    /**
     * Only a layer whose nm is exactly "bg" is changed, and it must already have an "sc" string or
     * the exception stops the loop. The palette string is stored unchanged as the new color.
     */
    public String mReadJsonBGColor(String strPath, String color) {
        JSONObject fileEditObj = new JSONObject();
        try {
            String content = AppUtils.readFile(strPath);
            fileEditObj = new JSONObject(content);
        } catch (JSONException | IOException e) {
            e.printStackTrace();
            return fileEditObj.toString();
        }

        try {
            JSONArray layerArray = fileEditObj.getJSONArray("layers");
            for (int i = 0; i < layerArray.length(); i++) {
                JSONObject item = layerArray.getJSONObject(i);
                String name = item.getString("nm");
                if (item.getString("nm").equals("bg")) {
                    String shapeColor = item.getString("sc");
                    item.put("sc", color);

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return fileEditObj.toString();

    }

    /**
     * Adds again every stored color whose value is not "0", but only after isColor is set.
     * KeyPath(id, "**") matches the named layer and everything inside it.
     */
    private void setTextColorValues() {
        if (isColor && textColors != null) {
            for (int i = 0; i < textColors.size(); i++) {
                final JSONTextColor textColor = textColors.get(i);
                if (!textColor.getTextValue().equals("0")) {

                    mLottieView.addValueCallback(
                            new KeyPath(textColor.getTextId(), "**"),
                            LottieProperty.COLOR,
                            (new SimpleLottieValueCallback<Integer>() {
                                @Override
                                public Integer getValue(LottieFrameInfo<Integer> frameInfo) {
                                    return Integer.parseInt(textColor.getTextValue());
                                }
                            })
                    );
                }
            }
        }
    }

    /**
     * Lists the downloaded fonts into a horizontal picker. Tapping a font writes its family name
     * into the JSON font list and reloads the preview. Because the reload calls fetchFont with
     * isFontFamily now true, the tapped file is the one loaded.
     */
    private void mSetFontAdapter() {
        mLottieView.setRenderMode(RenderMode.SOFTWARE);

        File fontDir = AppUtils.getStickerFontDir(mContext);
        if (fontDir.exists()) {
            File[] listFile = fontDir.listFiles();
            if (listFile != null && listFile.length > 0) {
                fontsPath = new ArrayList<>();
                for (int i = 0; i < listFile.length; i++) {
                    fontsPath.add(listFile[i].getAbsolutePath());
                    String name = listFile[i].getName();
                }
                Collections.sort(fontsPath, new FilePathComparator());

                fontAdapter = new FontAdapter(mContext, fontsPath);
                mRecycleFont.setHasFixedSize(true);
                mRecycleFont.setLayoutManager(new LinearLayoutManager(StickerEditorActivity.this, LinearLayoutManager.HORIZONTAL, false));
                mRecycleFont.setAdapter(fontAdapter);
            }

        }
        mRecycleFont.addOnItemTouchListener(
                new RecyclerItemClickListener(mContext, mRecycleFont, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if (AppUtils.isFastClick()) {
                            return;
                        }
                        // Tapping the font that is already selected does nothing, so the file is
                        // not rewritten and reloaded.
                        if (FontAdapter.selectedPosition == position && position > -1) {
                            return;
                        }
                        isFontFamily = true;
                        mImgPlay.setVisibility(View.GONE);
                        FontAdapter.selectedPosition = position;
                        fontAdapter.notifyDataSetChanged();

                        // The family is the file name without its last extension:
                        // "MyFont.Bold.ttf" gives "MyFont.Bold". A name whose only dot is at index
                        // 0, such as ".abc", is kept whole.
                        String strFileName = AppUtils.getFileName(fontsPath.get(position));
                        String fontFamily = strFileName;
                        if (strFileName.indexOf(".") > 0) {
                            fontFamily = strFileName.substring(0, strFileName.lastIndexOf("."));
                        }
                        try {
                            String strCustomJson = mReadJsonFileFont(JSON_FILE.getAbsolutePath(), fontFamily);
                            mWriteJsonFile(mContext, String.valueOf(JSON_FILE), strCustomJson);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            File temp = new File(String.valueOf(JSON_FILE));
                            FileInputStream fis = new FileInputStream(temp);
                            mLottieView.setAnimation(fis, null);
                            mLottieView.playAnimation();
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
     * Needs a "fonts" object with a "list" array, and sets fFamily on each entry in the list. The
     * outer loop runs once per key in fonts and writes the same value each time, so the result is
     * the same as one pass.
     */
    public String mReadJsonFileFont(String strPath, String fFamily) {
        JSONObject fileObj = new JSONObject();
        try {
            String content = AppUtils.readFile(strPath);
            fileObj = new JSONObject(content);
        } catch (JSONException | IOException e) {
            e.printStackTrace();
            return fileObj.toString();
        }

        try {
            JSONObject fontsArray = fileObj.getJSONObject("fonts");
            for (int i = 0; i < fontsArray.length(); i++) {
                JSONArray jsonArray = fontsArray.getJSONArray("list");
                for (int i1 = 0; i1 < jsonArray.length(); i1++) {
                    JSONObject object = jsonArray.getJSONObject(i1);
                    object.put("fFamily", fFamily);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return fileObj.toString();
    }

    /**
     * Background color row. Entries must be strings Color.parseColor accepts, such as "#RRGGBB",
     * because a click parses the entry before setBgColor runs. The selection is stored in
     * ColorPickerAdapter's static selectedPosition, and tapping the selected color again does
     * nothing.
     */
    private void mSetBGColorAdapter() {
        mRecycleBGColor.setHasFixedSize(true);
        final String[] strBGArray = getResources().getStringArray(R.array.sticker_colors);

        mRecycleBGColor.setLayoutManager(new LinearLayoutManager(StickerEditorActivity.this, LinearLayoutManager.HORIZONTAL, false));
        bgColorAdapter = new ColorPickerAdapter(mContext, strBGArray);
        mRecycleBGColor.setAdapter(bgColorAdapter);
        mRecycleBGColor.addOnItemTouchListener(
                new RecyclerItemClickListener(mContext, mRecycleBGColor, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if (ColorPickerAdapter.selectedPosition == position && position > -1) {
                            return;
                        }
                        ColorPickerAdapter.selectedPosition = position;
                        bgColorAdapter.notifyDataSetChanged();
                        if (position > -1) {
                            int color = Color.parseColor(strBGArray[position]);
                            String strColor = strBGArray[position];
                            setBgColor(strBGArray[position]);
                        }
                    }

                    @Override
                    public void onLongItemClick(View view, int position) {

                    }
                }));
    }

    /**
     * Text color row. Position 0 opens the custom picker, and it can be opened again because there
     * is no same-position check. Position n applies strResourceArray[n - 1]: position 3 uses index
     * 2.
     */
    private void mSetTextColorAdapter() {
        mRecycleTextColor.setHasFixedSize(true);
        strResourceArray = getResources().getStringArray(R.array.sticker_colors);
        mRecycleTextColor.setLayoutManager(new LinearLayoutManager(StickerEditorActivity.this, LinearLayoutManager.HORIZONTAL, false));
        textColorAdapter = new TextColorAdapter(mContext, strResourceArray);
        mRecycleTextColor.setAdapter(textColorAdapter);
        mRecycleTextColor.addOnItemTouchListener(
                new RecyclerItemClickListener(mContext, mRecycleTextColor, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        TextColorAdapter.selectedIndex = position;
                        textColorAdapter.notifyDataSetChanged();
                        if (position == 0) {
                            OpenColorBox(mContext, 0);
                        } else if (position > 0) {
                            int color = Color.parseColor(strResourceArray[position - 1]);
                            setLottieTextColor(color);
                        }
                    }

                    @Override
                    public void onLongItemClick(View view, int position) {

                    }
                }));
    }

    /**
     * Adds a color callback for the layer named "text" through its seeded entry. The color is
     * stored and isColor set only inside getValue, when Lottie first evaluates the callback at
     * draw time, not at the moment of the click.
     */
    private void setLottieTextColor(final int color) {
        if (textColors != null) {
            for (int i1 = 0; i1 < textColors.size(); i1++) {
                final JSONTextColor textColor = textColors.get(i1);
                if (textColor.getTextId().equals("text")) {
                    String text = textColor.getTextId();
                    mLottieView.addValueCallback(
                            new KeyPath(text, "**"),
                            LottieProperty.COLOR,
                            (new SimpleLottieValueCallback<Integer>() {
                                @Override
                                public Integer getValue(LottieFrameInfo<Integer> frameInfo) {
                                    textColor.setTextValue(color + "");
                                    isColor = true;
                                    return color;
                                }
                            })
                    );
                }
            }
        }
    }

    /**
     * Stroke color row, with the same offset as the text row: position 0 is the picker and
     * position n uses index n - 1. A color is applied only when StickerConfig.borderSize is at
     * least 1; otherwise a message is shown. The selection highlight still moves to the tapped
     * color.
     */
    private void mSetBorderColorAdapter() {

        mRecycleBorderColor.setHasFixedSize(true);
        final String[] strBorderArray = getResources().getStringArray(R.array.sticker_colors);
        mRecycleBorderColor.setLayoutManager(new LinearLayoutManager(StickerEditorActivity.this, LinearLayoutManager.HORIZONTAL, false));
        borderColorAdapter = new ColorWheelAdapter(mContext, strBorderArray);
        mRecycleBorderColor.setAdapter(borderColorAdapter);
        mRecycleBorderColor.addOnItemTouchListener(
                new RecyclerItemClickListener(mContext, mRecycleBorderColor, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if (ColorWheelAdapter.selectedPosition == position && position > -1) {
                            return;
                        }

                        ColorWheelAdapter.selectedPosition = position;
                        borderColorAdapter.notifyDataSetChanged();
                        if (position == 0) {
                            OpenColorBox(mContext, 1);

                        } else if (position > 0) {
                            int color = Color.parseColor(strBorderArray[position - 1]);
                            if (StickerConfig.borderSize >= 1) {
                                mReadJsonForText(color, "sc");
                            } else {
                                Toast.makeText(mContext, getString(R.string.border_msg), Toast.LENGTH_SHORT).show();
                            }

                            String strColor = strBorderArray[position - 1];
                        }
                    }

                    @Override
                    public void onLongItemClick(View view, int position) {

                    }
                }));
    }

    /**
     * Common apply path for the two sliders and the stroke color. It changes one style field,
     * writes and reloads the file, then adds the text colors again. value is a size, a width or an
     * ARGB int depending on type.
     */
    public void mReadJsonForText(int value, String type) {
        try {
            String strCustomJson = mReadJsonStrockSize(JSON_FILE.getAbsolutePath(), value, type);
            mWriteJsonFile(mContext, String.valueOf(JSON_FILE), strCustomJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            File temp = new File(String.valueOf(JSON_FILE));
            FileInputStream fis = new FileInputStream(temp);
            mLottieView.setAnimation(fis, null);
            mLottieView.playAnimation();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        setTextColorValues();
    }

    /**
     * Caption chips come from StickerMainActivity.shortCaptions with a leading extra item:
     * position 0 opens the custom text editor, and position n uses caption n - 1.
     */
    private void mSetStickerTagsAdapter() {
        mRecyclerTags.setHasFixedSize(true);
        mRecyclerTags.setLayoutManager(new LinearLayoutManager(StickerEditorActivity.this, LinearLayoutManager.HORIZONTAL, false));
        tagAdapter = new TagListAdapter(mContext, StickerMainActivity.shortCaptions);
        mRecyclerTags.setAdapter(tagAdapter);
        mRecyclerTags.addOnItemTouchListener(
                new RecyclerItemClickListener(mContext, mRecyclerTags, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if (AppUtils.isFastClick()) {
                            return;
                        }
                        if (position == 0) {
                            mTextFlipper.setDisplayedChild(1);
                            tagAdapter.selectedIndex = -1;
                        } else {
                            // Clearing the field runs the TextWatcher, which blanks the sticker
                            // text and sets selectedIndex back to -1 before the check below.
                            mEditTags.setText("");
                            if (tagAdapter.selectedIndex == position) {
                                return;
                            }
                            tagAdapter.selectedIndex = position;
                            textDelegate.setText(StickerConfig.text, StickerMainActivity.shortCaptions.get(position - 1).caption);
                            mLottieView.setTextDelegate(textDelegate);

                            tagAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onLongItemClick(View view, int position) {

                    }
                }));
    }

    /**
     * Overwrites the whole file with the given string. It always returns true; a write failure is
     * only logged. context is not used.
     */
    private boolean mWriteJsonFile(Context context, String path, String strEditJson) {
        try {
            Writer file = new BufferedWriter(new FileWriter(new File(path)));
            file.write(strEditJson);
            file.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public AlertDialog pDialog;
    public Context mContext;
    public TextView mTxtPer;
    public ProgressBar mProgressBar;
    /**
     * Built for each recording, before the progress dialog, because showCommonProcessDialog reads
     * its totalFrames.
     */
    public lib.lottie.video.encoder.FrameCreator frameCreator = null;
    /**
     * videoFile is the intermediate recording and the input to the GIF command. outputGifFile is
     * the final GIF. totalDuration holds a frame count, not a time. frameQly is the GIF fps chosen
     * in the quality dialog.
     */
    public File videoFile;
    public String outputGifFile;
    public long totalDuration;
    public int frameQly;

    /**
     * Records the preview at the sticker's pixel size on a background thread, using "video/avc" at
     * 4,000,000 bit/s. A recorder error goes to the failure path, which closes the editor; success
     * continues to the GIF conversion.
     */
    private void mRecordAsVideo(int w, int h) {
        frameCreator = new lib.lottie.video.encoder.FrameCreator(mLottieView, this);
        showCommonProcessDialog();
        videoFile = AppUtils.createVideoFile(mContext);
        try {

            new Thread() {
                public void run() {
                    Long duration = mLottieView.getDuration();

                    lib.lottie.video.encoder.VideoConfig config = new lib.lottie.video.encoder.VideoConfig(
                            "video/avc", 4_000_000, 5, 30,
                            w,
                            h,
                            videoFile);

                    lib.lottie.video.encoder.VideoRecorder r = new lib.lottie.video.encoder.VideoRecorder(config, frameCreator);
                    r.record(StickerEditorActivity.this);
                    if (r.hasError()) {
                        String msg = "";
                        String errMsg = "";
                        msg = String.valueOf(r.hasError());
                        mSaveFailedMethod();
                    } else {
                        goToNextProcess();
                    }
                }
            }.start();
        } catch (
                Exception e) {
            e.toString();
        }

    }

    /**
     * Non-cancelable export dialog. The done area opens the share flow. The bar max is the frame
     * count, which is what updateProgress divides by.
     */
    public void showCommonProcessDialog() {

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_recode, null);
        pDialog = new AlertDialog.Builder(this, R.style.Theme_RenderDialog).create();
        pDialog.setView(view);

        mProgressBar = view.findViewById(R.id.progress_bar);
        mLottieDone = view.findViewById(R.id.mLottieDone);
        mLLProcess = view.findViewById(R.id.mLLProcess);
        mLLDone = view.findViewById(R.id.mLLDone);
        mTxtPer = view.findViewById(R.id.mTxtPer);
        mProgressBar.setIndeterminate(false);
        pDialog.setCancelable(false);
        pDialog.setCanceledOnTouchOutside(false);

        mLLDone.setOnClickListener(new View.OnClickListener() {
            public void onClick(View child) {
                openShareActivity(outputGifFile);
            }
        });


        pDialog.show();
        AdRefreshManager.loadBanner(this, view.findViewById(R.id.fl_adplaceholder));
        totalDuration = 0 + frameCreator.totalFrames;

        mProgressBar.setMax((int) totalDuration);

    }

    /**
     * The parameter is not used; getNextActivity reads outputGifFile. If the interstitial fails to
     * load, a full-screen native ad is tried, and closing or failing any ad continues to the share
     * screen.
     */
    private void openShareActivity(String outputVideoFile) {
        if (AdConfig.canShowAds(this)) {
            AdLoader.getInstance().showAd(this, new InterstitialAdListener() {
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

    private void showFullNativeAd() {
        AdManager.showFullNativeAd(this, new AdCallback() {
            @Override
            public void onAdClicked() {
                // A click leaves the app; onRestart reads this flag to continue once the user
                // returns.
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
     * Closes the export dialog and this activity, then opens ShareVideoActivity with the GIF path
     * under "outputVideo" and isVideo false.
     */
    private void getNextActivity() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        finish();
        Intent intent = new Intent(this, ShareVideoActivity.class);
        intent.putExtra("outputVideo", outputGifFile);
        intent.putExtra("isVideo", false);
        startActivity(intent);
    }

    /**
     * Called from the log polling thread, so the view changes are posted to the UI thread. The
     * null check skips them when no export dialog was built.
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
     * Called from the recording thread and from the handler. It closes the export dialog, shows a
     * message and ends the editor.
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
     * Picking a quality starts the export at once. Tag "1" gives 25 fps, "2" gives 10 and any
     * other tag gives 8. The watermark layer is added first. After 500 ms the editor UI is hidden
     * and the preview is resized to exactly StickerConfig.width by height in software mode, so
     * recorded frames match the canvas.
     */
    private void showSaveQualityDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_save_quality, null);
        final AlertDialog saveDialog = new AlertDialog.Builder(this, R.style.Theme_Dialog).create();

        saveDialog.setView(view);
        saveDialog.setCanceledOnTouchOutside(false);
        RadioGroup mRgQly = view.findViewById(R.id.mRgQly);
        RadioButton mRbHigh = view.findViewById(R.id.mRbHigh);
        RadioButton mRbMedium = view.findViewById(R.id.mRbMedium);
        RadioButton mRbLow = view.findViewById(R.id.mRbLow);

        mRgQly.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton = group.findViewById(checkedId);
                radioButton.isChecked();
                String radioTag = (String) radioButton.getTag();

                if (radioTag.equals("1")) {
                    frameQly = 25;
                } else if (radioTag.equals("2")) {
                    frameQly = 10;
                } else {
                    frameQly = 8;
                }
                addWaterMarkAnimation();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mMainLL.setVisibility(View.GONE);
                        toolbar.setVisibility(View.GONE);
                        mCardView.setVisibility(View.INVISIBLE);
                        mLottieView.setVisibility(View.INVISIBLE);
                        int width = StickerConfig.width;
                        int height = StickerConfig.height;
                        mLottieView.setRenderMode(RenderMode.SOFTWARE);
                        mLottieView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
                        mLottieView.requestFocus();
                        mRecordAsVideo(width, height);
                        saveDialog.dismiss();
                    }
                }, 500);
            }
        });

        saveDialog.show();
    }

    /**
     * Adds the watermark layer from the "watermark.json" asset to the working JSON and reloads the
     * preview, adding the text colors again. It runs on every export started from the quality
     * dialog.
     */
    public void addWaterMarkAnimation() {
        String json = null;
        try {
            json = AppUtils.readAssetText("watermark.json", mContext);
        } catch (IOException e) {
            e.printStackTrace();
        }
        JSONObject waterMarkObject = null;
        try {
            waterMarkObject = new JSONObject(json);
            String waterLayer = "" + waterMarkObject;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            String strCustomJson = mReadAddWMLayer(String.valueOf(JSON_FILE), waterMarkObject);
            mWriteJsonFile(mContext, String.valueOf(JSON_FILE), strCustomJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            File temp = new File(String.valueOf(JSON_FILE));
            FileInputStream fis = new FileInputStream(temp);
            mLottieView.setAnimation(fis, null);
            mLottieView.playAnimation();
            setTextColorValues();
        } catch (Exception e) {
            e.printStackTrace();
            Log.v("FontException", e.toString());
        }

    }

    /**
     * Puts WMItem at index 0, which Lottie draws above the other layers, and shifts the existing
     * layers up by one. Starting from [A,B], the copy is [A,B]; put(0,W) gives [W,B], put(1,A)
     * gives [W,A], and put(2,B) gives [W,A,B].
     */
    public String mReadAddWMLayer(String filePath, JSONObject WMItem) {
        JSONObject fileEditObj = new JSONObject();
        try {
            String content = AppUtils.readFile(filePath);
            fileEditObj = new JSONObject(content);
        } catch (JSONException | IOException e) {
            e.printStackTrace();
            return fileEditObj.toString();
        }

        try {


            JSONArray layerArray = fileEditObj.getJSONArray("layers");
            JSONArray tempLayerArray = new JSONArray();

            for (int i = 0; i < layerArray.length(); i++) {
                tempLayerArray.put(layerArray.get(i));
            }

            for (int i = 0; i < tempLayerArray.length(); i++) {
                String temp = "" + tempLayerArray.get(i);

            }

            int tempLength = tempLayerArray.length();
            layerArray.put(0, WMItem);

            for (int i = 0; i < tempLayerArray.length(); i++) {
                layerArray.put((i + 1), tempLayerArray.getJSONObject(i));

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return fileEditObj.toString();

    }

    /**
     * Cancel keeps editing. Discard resets the adapters' selection fields, several of which are
     * static and would otherwise carry into the next sticker, then calls AppUtils.resetState and
     * closes the editor.
     */
    private void showDiscardDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_discard, null);
        final AlertDialog deleteDialog = new AlertDialog.Builder(this, R.style.Theme_Dialog).create();

        deleteDialog.setView(view);
        deleteDialog.setCanceledOnTouchOutside(false);
        Button textCancle = view.findViewById(R.id.mBtCancle);
        Button textDiscard = view.findViewById(R.id.mBtDiscard);
        SmallAdRefreshManager.loadAd(this, view.findViewById(R.id.fl_adplaceholdersmall));


        textCancle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                deleteDialog.dismiss();

            }
        });

        textDiscard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                borderColorAdapter.selectedPosition = -1;
                textColorAdapter.selectedIndex = -1;
                bgColorAdapter.selectedPosition = -1;
                fontAdapter.selectedPosition = -1;
                tagAdapter.selectedIndex = -1;
                deleteDialog.dismiss();
                AppUtils.resetState(mContext);
                finish();

            }
        });

        deleteDialog.show();

    }

    /**
     * Opens a flower-style picker with density 12 and no alpha. Only the confirmed color is
     * applied: tag 0 goes to the text color, and any other tag goes to the stroke color under the
     * same borderSize check as the stroke row. Live selection and cancel do nothing.
     */
    public void OpenColorBox(final Context context, int tag) {

        ColorPickerDialogBuilder builder = ColorPickerDialogBuilder.with(context, R.style.AlertDialogTheme);
        builder.setTitle("Choose color");
        builder.initialColor(currentBackgroundColor);
        builder.showAlphaSlider(false);

        builder.wheelType(ColorPickerView.WHEEL_TYPE.FLOWER);

        builder.density(12);

        OnColorSelectedListener selectedListener = new OnColorSelectedListener() {
            @Override
            public void onColorSelected(int selectedColor) {

            }
        };
        builder.setOnColorSelectedListener(selectedListener);
        ColorPickerClickListener colorConfirmedListener = new ColorPickerClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                if (tag == 0) {
                    setLottieTextColor(selectedColor);
                } else {
                    if (StickerConfig.borderSize >= 1) {
                        mReadJsonForText(selectedColor, "sc");
                    } else {
                        Toast.makeText(context, getString(R.string.border_msg), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
        builder.setPositiveButton("ok", colorConfirmedListener);
        DialogInterface.OnClickListener cnl = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        };
        builder.setNegativeButton("cancel", cnl);
        AlertDialog dialog = builder.build();
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        if (isTextmode) {
            mImgback.setImageDrawable(getDrawable(R.drawable.ic_back));
            mIvText.setVisibility(View.GONE);
            mIvExport.setVisibility(View.VISIBLE);

            mRelBottomTabs.setVisibility(View.VISIBLE);
            mRelFontOptions.setVisibility(View.GONE);
            mRelEditingOptions.setVisibility(View.VISIBLE);

            isTextmode = false;

        } else {
            showDiscardDialog();
        }

    }


    @OnClick({R.id.mIvExport, R.id.mIvText, R.id.mImgPlay, R.id.mImgback, R.id.mIvClose, R.id.mIvApply})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mImgPlay:
                if (AppUtils.isFastClick()) {
                    return;
                }
                if (isPlay) {
                    mImgPlay.setVisibility(View.VISIBLE);
                    mLottieView.pauseAnimation();
                    isPlay = false;
                } else {
                    mImgPlay.setVisibility(View.GONE);
                    mLottieView.resumeAnimation();
                    isPlay = true;
                }
                break;
            case R.id.mImgback:
                onBackPressed();
                break;
            case R.id.mIvClose:
                mTextFlipper.setDisplayedChild(0);
                break;
            case R.id.mIvApply:
                textDelegate.setText(StickerConfig.text, mEditTags.getText().toString());
                mLottieView.setTextDelegate(textDelegate);
                break;
            case R.id.mIvText:
                if (AppUtils.isFastClick()) {
                    return;
                }
                mImgback.setImageDrawable(getDrawable(R.drawable.ic_back));
                mIvText.setVisibility(View.GONE);
                mIvExport.setVisibility(View.VISIBLE);

                mRelBottomTabs.setVisibility(View.VISIBLE);
                mRelFontOptions.setVisibility(View.GONE);
                mRelEditingOptions.setVisibility(View.VISIBLE);

                isTextmode = false;
                break;
            case R.id.mIvExport:
                if (AppUtils.isFastClick()) {
                    return;
                }
                if (counter == 0) {
                    // The export needs the downloaded transcoder library. When it is missing and
                    // the device is online, the download dialog opens; the user must tap export
                    // again afterwards, because onDownloadComplete doesn't start an export.
                    if (!AppUtils.getVideoKitFile(mContext).exists()) {
                        if (AppUtils.isNetworkConnected(mContext)) {
                            showMsgDialog(this);
                            counter = -1;
                        } else {
                            AppUtils.showNoNetwork(this, false);
                            counter = -1;
                        }

                    } else {
                        counter = -1;
                        AppUtils.logEvent(this, "EmojiSave_" + AppUtils.getFileTitle(fileName));
                        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        View currentFocusedView = getCurrentFocus();
                        if (currentFocusedView == null) {
                            currentFocusedView = new View(this);
                        }
                        inputManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), 0);
                        showSaveQualityDialog();
                    }

                }
                counter++;
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static reference so getInstance no longer returns this destroyed activity.
        activity = null;
    }

    /**
     * Points JSON_FILE at data.json and starts loading the composition asynchronously; it is set
     * on the view and played in the callback. If the file is missing, the stream passed in stays
     * null.
     */
    private void mSetAnimationLottie() {

        JSON_FILE = new File(AppUtils.getJsonDir(mContext) + File.separator + "data.json");
        FileInputStream fileInputStream = null;
        if (JSON_FILE.exists()) {
            try {
                fileInputStream = new FileInputStream(JSON_FILE);

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        OnCompositionLoadedListener listener = new OnCompositionLoadedListener() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onCompositionLoaded(LottieComposition composition) {
                mLottieView.setComposition(composition);
                mLottieView.playAnimation();
                long d = mLottieView.getDuration();
            }
        };
        LottieComposition.Factory.fromInputStream(fileInputStream, listener);
    }

    @Override
    public void onDownloadComplete() {

        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }

        try {
            Runtime.getRuntime().exec(new String[]{"chmod", "755", file_path + "/" + "libvideokit.so"});
            File fdelete = new File(this.file_path, "libvideokit.zip");
            if (fdelete.exists()) {
                fdelete.delete();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The last non-empty replacement text, restored when the text switch is turned back on.
     */
    public String textStore;

    /**
     * Downloads libvideokit.zip for this CPU. X86 maps to "x86", ARMv7 to "armeabi-v7a" and ARM64
     * to "arm64-v8a". Any other value leaves ARCH null, and the string join then puts "null" in
     * the path. The URL is the prefix from AppUtils.getFileNamePrefix followed by
     * "ffmpeg/<abi>/libvideokit.zip".
     */
    private void showMsgDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_download, null);

        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvMsg = view.findViewById(R.id.tv_msg);
        TextView tvProgress = view.findViewById(R.id.tv_progress);
        CustomHorizontalProgresNoNum progressBar = view.findViewById(R.id.progress);

        tvTitle.setText("Donwload Setup File");
        tvMsg.setText("\nApplication needs to download this file before you can use it. This is only one time installation setup. ");

        tvProgress.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        String ARCH = null;
        CpuArch cpuArch = AppUtils.getCpuArch();
        switch (cpuArch) {
            case X86:
                ARCH = "x86";
                break;
            case ARMv7:
                ARCH = "armeabi-v7a";
                break;
            case ARM64:
                ARCH = "arm64-v8a";
                break;
        }

        String v = getFilesDir().toString();

        String strFilePath;

        if ("x86".equals(ARCH)) {
            strFilePath = AppUtils.getFileNamePrefix(mContext, "[113, 125, 125, 121, 67, 56, 56, 125, 119, 129, 121, 123, 120, 55, 108, 120, 118, 56, 74, 117, 117, 89, 113, 120, 125, 120, 78, 109, 114, 125, 120, 123, 56]") + "ffmpeg/x86/libvideokit.zip";
        } else {
            strFilePath = AppUtils.getFileNamePrefix(mContext, "[113, 125, 125, 121, 67, 56, 56, 125, 119, 129, 121, 123, 120, 55, 108, 120, 118, 56, 74, 117, 117, 89, 113, 120, 125, 120, 78, 109, 114, 125, 120, 123, 56]") + "ffmpeg/" + ARCH + "/libvideokit.zip";
        }

        file_path = getFilesDir().toString();

        File libraryFile = AppUtils.getVideoKitFile(mContext);
        if (!libraryFile.exists()) {
            // Runs on the shared thread pool and updates the dialog's bar and label while it
            // downloads. It reports back through this activity's DownloadListener methods, which
            // close the dialog.
            final FileDownloadTask task = new FileDownloadTask(progressBar, tvProgress, "", file_path, mContext, this);
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, strFilePath, file_path);
        }
        builder.setView(view);
        alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog can't be cancelled by the user; only the download callbacks close it.
        alertDialog.setCancelable(false);
        alertDialog.show();
    }
}
