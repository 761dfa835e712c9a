/*
 * Shows caption categories as tabs and the selected category's captions as a vertical list, and
 * loads a small ad into a placeholder. initView loads the ad, reads the Lottie size from the
 * intent, builds one tab per category from a copy of CaptionMainActivity's static list, then shows
 * the remembered tab. selectedTab is static, so the last chosen tab carries over to the next
 * opening of this screen in the same process.
 */
package com.android.gifun;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.SmallAdRefreshManager;
import app.editor.adapters.CaptionTagAdapter;
import app.emoji.data.CaptionCategory;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class CaptionListActivity extends BaseActivity {

    @BindView(R.id.appBarLayout)
    public AppBarLayout appBarLayout;
    @BindView(R.id.capRecycler)
    public RecyclerView capRecycler;
    @BindView(R.id.mImgClose)
    public ImageView mImgClose;
    @BindView(R.id.mTabCaption)
    public TabLayout mTabCaption;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    /**
     * Lottie width and height from the intent, 0 when the extras are missing. Each adapter
     * receives them as height then width.
     */
    public int viewW, viewH;
    public ArrayList<CaptionCategory> captionList;
    public CaptionTagAdapter captionAdapter;
    public static String mSearchQuery = "";
    public static int selectedTab = 0;


    private void setCaptionTab() {
        // The copy keeps the tabs tied to the categories present at this point. A null or empty
        // source gives no tabs.
        captionList = new ArrayList<>();
        if (CaptionMainActivity.captionList != null && CaptionMainActivity.captionList.size() > 0) {
            captionList.addAll(CaptionMainActivity.captionList);
        }
        // Tabs are added in list order, so a tab's position equals its index in captionList, which
        // onTabSelected relies on.
        for (int i = 0; i < captionList.size(); i++) {
            TabLayout tabLayout = mTabCaption;
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(captionList.get(i).name);
            tabLayout.addTab(tab);
        }
        // The listener is attached after all tabs exist, so the automatic selection of the first
        // added tab fires no callback.
        TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            public void onTabReselected(TabLayout.Tab tab) {
            }

            public void onTabSelected(TabLayout.Tab tab) {
                selectedTab = tab.getPosition();
                setLongCaptionAdapter(selectedTab);
            }
        };
        // register the tab listener only once
        mTabCaption.addOnTabSelectedListener(tabListener);
    }

    /**
     * Builds a new layout manager and adapter for category i, which must be a valid index. When
     * the category's data is null or empty, the list keeps whatever it showed before.
     */
    private void setLongCaptionAdapter(int i) {
        ArrayList<String> emojilistItems = captionList.get(i).data;
        String name = captionList.get(i).name;
        if (emojilistItems != null && emojilistItems.size() > 0) {
            captionAdapter = new CaptionTagAdapter(this, name, emojilistItems, viewH, viewW);
            capRecycler.setLayoutManager(new LinearLayoutManager(CaptionListActivity.this, LinearLayoutManager.VERTICAL, false));
            capRecycler.setAdapter(captionAdapter);
            captionAdapter.notifyDataSetChanged();
            return;
        }
    }

    private void getIntentData() {
        if (getIntent() != null) {
            viewW = getIntent().getIntExtra("lottiewidth", 0);
            viewH = getIntent().getIntExtra("lottieheight", 0);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_caption_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        SmallAdRefreshManager.loadAd(this, (FrameLayout) findViewById(R.id.fl_adplaceholdersmall));
        setSupportActionBar(toolbar);
        getIntentData();
        setCaptionTab();
        // Fills the list for the remembered tab, then marks that tab selected in the tab row. A
        // remembered tab the categories no longer reach starts again on the first.
        if (selectedTab >= captionList.size())
            selectedTab = 0;
        if (captionList.size() > 0) {
            setLongCaptionAdapter(selectedTab);
            // When selectedTab is 0, the first tab is already selected, so select() only reaches
            // the empty onTabReselected. For any other index, select() fires onTabSelected, which
            // builds the adapter a second time.
            mTabCaption.getTabAt(selectedTab).select();
        }

        // Closing only finishes the screen, and selectedTab keeps its value for next time.
        mImgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
