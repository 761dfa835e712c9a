/*
 * Screen for sending a suggestion by email. initView loads a banner ad into its placeholder, sets
 * the title and shows the back icon. onViewClick handles taps on the back icon and the send
 * button. Sending opens an email chooser with the typed text, or shows a toast when the text is
 * empty. The @BindView fields are assigned by SuggestionActivity_ViewBinding.
 */
package com.android.gifun;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import base.utils.AppUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.Ads.AppOpenManager;
import com.google.android.material.button.MaterialButton;

import app.ads.AdRefreshManager;

public class SuggestionActivity extends BaseActivity
{

    @BindView(R.id.mTxtTitle)
    public TextView mTxtTitle;
    @BindView(R.id.mImgback)
    public ImageView mImgback;
    @BindView(R.id.mEditMsg)
    public EditText mEditMsg;
    @BindView(R.id.mBtSendMsg)
    public MaterialButton mBtSendMsg;

    @Override
    public int getLayoutId()
    {
        // The layout must contain every id bound here, plus fl_adplaceholder for the banner.
        return R.layout.activity_suggestion;
    }

    @Override
    public void initView(Bundle savedInstance)
    {
        // The banner is placed inside the fl_adplaceholder frame of this layout.
        AdRefreshManager.loadBanner(SuggestionActivity.this, ((FrameLayout) (findViewById(R.id.fl_adplaceholder))));
        mTxtTitle.setText(R.string.suggetion);
        // Makes the back icon visible, since the tap handler below relies on it being shown.
        mImgback.setVisibility(View.VISIBLE);
    }

    /**
     * Both ids are routed here; the listeners themselves are installed by the binding class.
     */
    @OnClick({R.id.mImgback, R.id.mBtSendMsg})
    public void onViewClick(View view)
    {
        switch (view.getId())
        {
            case R.id.mImgback:
            {
                // Both click branches check isFastClick() first, and a true result ignores the click
                // entirely.
                if (AppUtils.isFastClick())
                    return;
                onBackPressed();
                break;
            }
            case R.id.mBtSendMsg:
            {
                if (AppUtils.isFastClick())
                    return;
                // An email is built only when isEmpty() is false for the typed text. Otherwise a
                // toast asks for a message and nothing is sent.
                if (!AppUtils.isEmpty(mEditMsg.getText().toString()))
                {
                    Intent emailIntent = new Intent(Intent.ACTION_SEND);
                    // EXTRA_EMAIL takes an array of addresses; there is a single recipient here,
                    // and the subject is fixed.
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "GIFun");
                    emailIntent.putExtra(Intent.EXTRA_TEXT, mEditMsg.getText().toString());
                    // The message/rfc822 type limits the chooser to apps that handle email-style
                    // messages.
                    emailIntent.setType("message/rfc822");
                    startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
                    AppOpenManager.skipNextShow = true;
                }
                else
                {
                    Toast.makeText(this, "Enter the message", Toast.LENGTH_SHORT).show();
                }

                break;
            }
        }

    }

    @Override
    public void onBackPressed()
    {
        // Keeps the default back behaviour; tapping the back icon reaches it through onViewClick.
        super.onBackPressed();
    }
}
