/*
 * Base for screens that supply a layout id and an initView step. onCreate sets the layout, binds
 * the annotated view fields with ButterKnife, and only then calls initView, so subclasses can use
 * their bound fields there. The open helpers start an activity and replace the default transition
 * with a fade.
 */
package com.android.gifun;

import android.content.Intent;
import android.os.Bundle;

import app.core.util.base.CoreActivity;

import butterknife.ButterKnife;

public abstract class BaseActivity extends CoreActivity {
    public abstract int getLayoutId();

    public abstract void initView(Bundle bundle);

    private void bindViews() {
        ButterKnife.bind(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(getLayoutId());
        bindViews();
        initView(bundle);
    }

    public void openTopActivity(Class<?> cls) {
        // new task, clear top and clear task
        startActivity(new Intent(this, cls).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        // overridePendingTransition has to follow startActivity to apply to that transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public void openIntent(Intent intent) {
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
