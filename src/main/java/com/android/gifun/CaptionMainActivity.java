/*
 * Shows a caption picker: a horizontal strip of categories above a two-column grid of captions for
 * the chosen category, both filled from a Retrofit request. initView decides between the network
 * path (init, then getTemplates, then the two adapter setters) and an offline panel whose retry
 * button reruns init. A tap in the category strip swaps the grid's adapter.
 * CategoryListAdapter.selectedIndex is static state shared with the adapter, and it is reset on
 * back so the first category is selected again next time. A bundled asset is copied once into
 * internal storage on every start.
 */
package com.android.gifun;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.SmallAdRefreshManager;
import app.editor.adapters.CaptionListAdapter;
import app.editor.adapters.CategoryFilterAdapter;
import app.editor.adapters.CategoryListAdapter;
import app.emoji.data.CaptionApi;
import app.emoji.data.CaptionCategory;
import app.emoji.data.CaptionResponse;
import app.emoji.data.LongCaption;
import app.emoji.data.RetrofitClient;

import base.utils.AppUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;

import app.main.util.AppBarStateListener;
import com.android.utility.RecyclerItemClickListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;

public class CaptionMainActivity extends BaseActivity {
    /**
     * Value InputStream.read returns at end of stream, which ends the copy loop in _copyMusic.
     */
    public static final int EOF = -1;
    public Context mContext;

    @BindView(R.id.mLLMain)
    public LinearLayout mLLMain;
    @BindView(R.id.mLLOffline)
    public LinearLayout mLLOffline;
    @BindView(R.id.mBtnRetry)
    public MaterialButton mBtnRetry;
    @BindView(R.id.RecycleCaption)
    public RecyclerView RecycleCaption;
    @BindView(R.id.mCatCapRecycler)
    public RecyclerView mCatCapRecycler;
    @BindView(R.id.mLottieProcess)
    public LottieAnimationView mLottieProcess;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    public TextView toolbar_title;
    @BindView(R.id.appBarLayout)
    public AppBarLayout appBarLayout;
    @BindView(R.id.collapsingToolbarLayout)
    public CollapsingToolbarLayout collapsingToolbarLayout;

    public ArrayList<String> captions;
    public CaptionListAdapter captionAdapter;

    /*declaration of category captions*/
    public ArrayList<String> category;
    /**
     * Static, so the last response's categories and long captions stay reachable after this
     * activity instance is gone; the click handler reads captionList by position.
     */
    public static ArrayList<CaptionCategory> captionList;
    public static ArrayList<LongCaption> longCaption;
    public CategoryListAdapter categoryAdapter;
    public CaptionApi mApiService;

    @Override
    public int getLayoutId() {
        return R.layout.activity_caption_main;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The offline check comes first so that, without a connection, no request is made and only
        // the offline panel is shown.
        SmallAdRefreshManager.loadAd(this, (FrameLayout) findViewById(R.id.fl_adplaceholdersmall));
        mContext = getApplicationContext();
        toolbar_title.setText(getResources().getText(R.string.select_caption));

        if (AppUtils.isNetworkConnected(mContext)) {
            init();
            mLLOffline.setVisibility(View.GONE);
            RecycleCaption.setVisibility(View.VISIBLE);
        } else {
            mLLOffline.setVisibility(View.VISIBLE);
            RecycleCaption.setVisibility(View.GONE);
        }
        collapsingToolbarLayout.setTitle(" ");
        collapsingToolbarLayout.invalidate();
        // The listener reports the state as an enum, and its name is compared as a string.
        // Collapsed hides the toolbar, expanded or idle shows it, and the collapsing title is set
        // to a single space in each case.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state.name().equals("COLLAPSED")) {
                    collapsingToolbarLayout.setTitle(" ");
                    toolbar.setVisibility(View.INVISIBLE);
                } else if (state.name().equals("EXPANDED") || state.name().equals("IDLE")) {
                    toolbar.setVisibility(View.VISIBLE);
                    collapsingToolbarLayout.setTitle(" ");
                }
            }
        });
        _copyMusic();
    }


    /**
     * Copies the asset only when the target file is absent, so later starts return at once.
     */
    public void _copyMusic() {
        final File directory = new File(getFilesDir().getAbsolutePath());
        File file = new File(directory, "music.mp3");
        if (file.exists()) {
            return;
        }
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            is = getAssets().open("music.mp3");
            fos = new FileOutputStream(new File(directory, "music.mp3"));
            int data;
            byte[] buffer = new byte[8192];
            // Each read fills up to 8192 bytes, and only the count read is written, so a short
            // final read adds no stale bytes. For example, a 20000-byte asset is written as 8192,
            // 8192 and 3616 bytes, then read returns -1.
            while (EOF != (data = is.read(buffer))) {
                fos.write(buffer, 0, data);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A part copy is removed, so the next launch copies again.
            file.delete();
        } finally {
            // The output is closed first, which flushes it, then the asset stream; each close
            // ignores null, so a failure before a stream opened is harmless.
            close(fos);
            close(is);
        }
    }

    public static void close(InputStream in) {
        if (null == in) {
            return;
        }
        try {
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Flushes before closing so buffered bytes reach the file; an IOException is printed and
     * swallowed.
     */
    public static void close(OutputStream out) {
        if (null == out) {
            return;
        }
        try {
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Rebuilds both string lists from resources on every call, so a retry starts from fresh lists
     * before the request is sent again.
     */
    private void init() {
        captions = new ArrayList<>();
        String[] allcaptions = getResources().getStringArray(R.array.captions);
        Collections.addAll(captions, allcaptions);
        category = new ArrayList<>();
        String[] allcategory = getResources().getStringArray(R.array.categories);
        Collections.addAll(category, allcategory);
        getTemplates();
    }

    private void getTemplates() {
        mApiService = RetrofitClient.getRetrofit(mContext).create(CaptionApi.class);
        // The second argument is passed through AppUtils.normalizeString before the request is sent.
        mApiService.getCaptions("Caption", AppUtils.normalizeString("[108, 106, 121, 125, 114, 120, 119, 106, 121, 114, 55, 121, 113, 121]"), "").enqueue(new Callback<CaptionResponse>() {
            @Override
            public void onResponse(Call<CaptionResponse> call, Response<CaptionResponse> response) {
                if (response != null) {
                    CaptionResponse responseData = response.body();
                    // A missing body, as an error answer brings, offers the offline panel and its
                    // retry, as a failed request does.
                    if (responseData == null) {
                        mLLOffline.setVisibility(View.VISIBLE);
                        RecycleCaption.setVisibility(View.GONE);
                        return;
                    }
                    int categories = responseData.categories.size();
                    longCaption = responseData.longCaptions;
                    captionList = responseData.categories;
                    // The first category is shown at start, which matches selectedIndex starting
                    // at 0, so the response must carry at least one category.
                    CaptionCategory selectedCaptionCategory = captionList.get(0);
                    setCategoryAdapter(captionList);
                    setCaptionAdapter(selectedCaptionCategory);
                }
            }

            @Override
            public void onFailure(Call<CaptionResponse> call, Throwable t) {
                // The offline panel with its retry takes the grid's place, as without a connection.
                mLLOffline.setVisibility(View.VISIBLE);
                RecycleCaption.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Creates a new adapter for each category, so the grid shows only the passed category; it also
     * hides the loading animation, which stays visible until the first successful response.
     */
    private void setCaptionAdapter(CaptionCategory selectedCaptionCategory) {
        mLottieProcess.setVisibility(View.GONE);
        RecycleCaption.setVisibility(View.VISIBLE);
        RecycleCaption.setLayoutManager(new GridLayoutManager(this, 2));
        RecycleCaption.setHasFixedSize(true);
        captionAdapter = new CaptionListAdapter(this, selectedCaptionCategory);
        RecycleCaption.setAdapter(captionAdapter);

        captionAdapter.notifyDataSetChanged();
    }

    /**
     * Called only from a successful response, and it attaches the tap listener that drives the
     * grid.
     */
    private void setCategoryAdapter(ArrayList<CaptionCategory> categoryList) {
        mCatCapRecycler.setVisibility(View.VISIBLE);
        int category = categoryList.size();
        mCatCapRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mCatCapRecycler.setHasFixedSize(true);
        categoryAdapter = new CategoryListAdapter(mContext, categoryList);
        mCatCapRecycler.setAdapter(categoryAdapter);
        categoryAdapter.notifyDataSetChanged();
        mCatCapRecycler.addOnItemTouchListener(new RecyclerItemClickListener(mContext, mCatCapRecycler, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Rapid repeated taps are dropped, and tapping the category already selected
                // returns early, so the grid is not rebuilt for no change.
                if (AppUtils.isFastClick()) {
                    return;
                }
                if (CategoryListAdapter.selectedIndex == position) {
                    return;
                }
                // The static index is updated before notifying so the adapter redraws its
                // highlight on the new position.
                CategoryListAdapter.selectedIndex = position;
                categoryAdapter.notifyDataSetChanged();
                CaptionCategory captionCategory = captionList.get(position);
                setCaptionAdapter(captionCategory);
            }

            @Override
            public void onLongItemClick(View view, int position) {
            }
        }));
    }

    @OnClick({R.id.mBtnRetry})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.mBtnRetry:
                // Without a connection the tap does nothing and the offline panel stays.
                if (AppUtils.isNetworkConnected(mContext)) {
                    init();
                    mLLOffline.setVisibility(View.GONE);
                    RecycleCaption.setVisibility(View.VISIBLE);
                }
                break;
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Resets the shared static selection so the next opening highlights category 0, the one
        // shown first.
        CategoryListAdapter.selectedIndex = 0;
    }
}
