/*
 * Full-screen pager over a list of video paths passed in the launching intent. initView reads the
 * start position, the video flag and the list, builds a VideoPagerAdapter from them and opens the
 * pager at that position. onPageSelected keeps currentPos in step with swipes. deletePage, reached
 * through PageDeleteListener, can remove the current page from the adapter's list and closes the
 * screen once the pager has no child views.
 */
package com.android.gifun;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import app.editor.adapters.VideoPagerAdapter;
import app.editor.listeners.PageDeleteListener;

import java.util.ArrayList;

public class VideoViewerActivity extends BaseActivity implements ViewPager.OnPageChangeListener, PageDeleteListener
{

    @BindView(R.id.mViewPager)
    public ViewPager mViewPager;
    @BindView(R.id.mIvBack)
    public ImageView mIvBack;
    /**
     * Starts at 0, is replaced by the intent extra and is then updated on every page selection.
     */
    public int currentPos = 0;
    public ArrayList<String> videoList;
    public boolean isVideo;
    public VideoPagerAdapter adapter;
    public Context mContext;


    @Override
    public int getLayoutId()
    {
        return R.layout.activity_video_viewer;
    }

    @Override
    public void initView(Bundle savedInstance)
    {
        // The application context, not the activity, is what the adapter receives.
        mContext = getApplicationContext();
        mIvBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                finish();
            }
        });
        // Must run before setPagerView, because the adapter is built from the fields this sets.
        getIntentData();
        setPagerView();

    }

    private void getIntentData()
    {
        if (getIntent() != null)
        {
            currentPos = getIntent().getIntExtra("videoposition", 0);
            // When an extra is absent, isVideo defaults to true and videoList is left null.
            isVideo = getIntent().getBooleanExtra("isVideo", true);
            videoList = getIntent().getStringArrayListExtra("videolist");
        }
    }


    private void setPagerView()
    {
        adapter = new VideoPagerAdapter(mContext, getSupportFragmentManager(),
                videoList, isVideo);
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(this);
        // Keeps two pages on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(2);
        // Called after setAdapter so that the position indexes the adapter's pages.
        mViewPager.setCurrentItem(currentPos);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {

    }

    @Override
    public void onPageSelected(int pos)
    {
        currentPos = pos;
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {

    }

    @Override
    public void deletePage(Boolean refresh)
    {
        if (refresh)
        {
            // The current item is the index removed; for example, with 3 items showing position 1,
            // element 1 is removed and 2 remain.
            int viewPosition = mViewPager.getCurrentItem();
            // Guarding on size keeps remove() from running on an empty list. The current item is
            // used as the index into videoList.
            if (adapter.videoList.size() > 0)
            {
                adapter.videoList.remove(viewPosition);
                adapter.notifyDataSetChanged();
            }
        }
        // Checked even when refresh is false, so a pager with no child views closes the screen
        // either way.
        if (mViewPager.getChildCount() == 0)
        {
            finish();
        }
    }
}
