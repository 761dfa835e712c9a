package com.android.gifun;

import android.app.Activity;
import android.os.Bundle;

/** Ends the app after the exit screen's "Yes", the way SplashActivity's Back does. */
public class ExitActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
    }
}
