/*
 * Shows the settings screen with a title, a visible back arrow and a banner ad. Its rows open a
 * suggestion screen, the store page, a share chooser or a policy page. A single handler,
 * onViewClick, chooses the action by view id. Before the user leaves for another app through an
 * intent, AppOpenManager.skipNextShow is set to true; the back arrow and the suggestion row leave
 * it unchanged.
 */
package com.android.gifun;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import base.utils.AppUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.Ads.AppOpenManager;

import app.ads.AdRefreshManager;

public class SettingActivity extends BaseActivity {


    @BindView(R.id.mTxtTitle)
    public TextView mTxtTitle;
    @BindView(R.id.mImgback)
    public ImageView mImgback;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTxtTitle.setText(R.string.setting);
        mImgback.setVisibility(View.VISIBLE);
        AdRefreshManager.loadBanner(this, (FrameLayout) findViewById(R.id.fl_adplaceholder));

    }

    /**
     * Only passes to the default back handling, so the arrow behaves like the system back key.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * One handler serves the back button and four rows. Every branch returns early when
     * AppUtils.isFastClick() reports a repeat tap.
     */
    @OnClick({R.id.mImgback, R.id.mLLSuggestion, R.id.mLLRate, R.id.mLLShare, R.id.mLLPolicy})
    public void onViewClick(View view) {
        // Declared once and shared by all the cases of the switch.
        Intent shareIntent;
        Intent intent;
        switch (view.getId()) {


            case R.id.mLLPolicy:
                if (AppUtils.isFastClick()) return;
                intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://apps-policy.example/privacy-policy/"));
                startActivity(intent);
                // This is set only after startActivity returns normally.
                AppOpenManager.skipNextShow = true;
                break;

            case R.id.mImgback:
                if (AppUtils.isFastClick()) return;
                onBackPressed();
                break;

            case R.id.mLLSuggestion:
                if (AppUtils.isFastClick()) return;
                openActivity(SuggestionActivity.class);
                break;

            case R.id.mLLRate:
                if (AppUtils.isFastClick()) return;
                // The URI uses this app's own package id, so the intent opens whichever installed
                // app handles the market scheme.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                startActivity(intent);
                AppOpenManager.skipNextShow = true;
                break;


            case R.id.mLLShare:
                if (AppUtils.isFastClick()) return;
                try {
                    shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "GIFun");
                    // The shared text uses a fixed package id, not getPackageName(), so it stays
                    // the same in any build.
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you this application\n\n" + "https://play.google.com/store/apps/details?id=" + "com.gifun.emojicaption.collection" + "\n\n");
                    // A chooser lets the user pick a target app each time. Any failure here is
                    // swallowed, and skipNextShow then stays unset.
                    startActivity(Intent.createChooser(shareIntent, "choose one"));
                    AppOpenManager.skipNextShow = true;
                } catch (Exception e) {

                }
                break;
        }
    }
}
