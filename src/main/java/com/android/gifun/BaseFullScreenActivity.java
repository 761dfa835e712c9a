package com.android.gifun;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Like BaseActivity without view binding: getLayoutId() runs before the content is set (so it
 * may request window features), then initView().
 */
public abstract class BaseFullScreenActivity extends AppCompatActivity {
    public abstract int getLayoutId();

    public abstract void initView();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(getLayoutId());
        initView();
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
