/*
 * Shows a screen with three tabs kept in step with a swipeable pager, a fixed title, a small ad
 * and a back arrow that closes the screen. initView loads the ad, stores the context, and then
 * calls init, which builds the tabs and sets the title. setTabLayout links the two widgets with
 * one listener in each direction, so a tab tap turns the page and a swipe moves the tab highlight.
 * initView reads the bound view fields, so they must be filled before it runs.
 */
package com.android.gifun;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import app.ads.SmallAdRefreshManager;
import app.editor.adapters.MainPagerAdapter;

public class MyCollectionActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.mImgback)
    public ImageView mImgback;
    @BindView(R.id.mTxtTitle)
    public TextView mTxtTitle;

    @BindView(R.id.mTabLayout)
    public TabLayout mTabLayout;

    @BindView(R.id.mViewPager)
    public ViewPager mViewPager;

    /**
     * Holds this same activity; it is assigned in initView and is not read anywhere else in this
     * class.
     */
    public Context mContext;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_collection;
    }



    @Override
    public void initView(Bundle savedInstanceState) {
        SmallAdRefreshManager.loadAd(this, (FrameLayout) findViewById(R.id.fl_adplaceholdersmall));
        mContext = MyCollectionActivity.this;
        System.gc();
        init();
        mImgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void init() {
        setTabLayout();
        mTxtTitle.setText(getString(R.string.mycollaction));
    }

    /**
     * Tab positions 0, 1 and 2 follow the order of these addTab calls, so pager page i must show
     * the content for tab i.
     */
    private void setTabLayout() {
        mTabLayout.addTab(mTabLayout.newTab().setText(getResources().getString(R.string.emojis)));
        mTabLayout.addTab(mTabLayout.newTab().setText(getResources().getString(R.string.caption)));
        mTabLayout.addTab(mTabLayout.newTab().setText(getResources().getString(R.string.favorite)));

        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // The tab count is read after all three tabs are added, so the adapter receives 3; moving
        // this line above the addTab calls would give it 0 pages.
        MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager(), mTabLayout.getTabCount());
        mViewPager.setAdapter(adapter);
        // This listener moves the tab highlight when the user swipes the pager; the tab listener
        // below handles the other direction.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
