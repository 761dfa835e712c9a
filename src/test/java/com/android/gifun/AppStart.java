package com.android.gifun;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start (README): runs the app in its host, Robolectric. AppTest starts the stand-in content server
 * and points the server-address setting at it; this launches the launcher activity through its launcher
 * intent, grants the permissions the app asks for as a user tapping Allow would, runs the main looper so
 * timers fire, follows each activity that is started, and saves a screenshot of each screen (and of a
 * dialog it shows) under target/screens/. Home's cards and settings item are then tapped as a user would, and Settings' Rate us.
 * Not part of the test run: `mvn -B test -Dtest=AppStart`.
 */
public class AppStart extends AppTest {
    private final File screens = new File("target/screens");
    private int shot;

    @Test
    public void start() throws Exception {
        screens.mkdirs();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        launcher.setClassName(app, info.activityInfo.name);
        Activity home = followAll(launcher);
        for (int id : new int[] {R.id.mCardSticker, R.id.mCardVideo, R.id.mCardMyCreation, R.id.setting}) {
            if (id == R.id.setting) {
                shadowOf(home).clickMenuItem(id);
            } else {
                home.findViewById(id).performClick();
            }
            settle(home);
            Activity shown = followAll(nextStarted());
            if (id == R.id.setting) {
                shown.findViewById(R.id.mLLRate).performClick();
                followAll(nextStarted());
            }
        }
    }

    /** Opens the intent and every activity it starts in turn, saving each screen; returns the last. */
    private Activity followAll(Intent next) throws Exception {
        Activity last = null;
        for (; next != null; next = nextStarted()) {
            if (next.getComponent() == null) {
                System.out.println("Outside intent: " + next.toUri(0));
                continue;
            }
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            last = open(cls, next);
            waitFor(last, () -> false, 3000);
            save(last.getWindow().getDecorView(), cls.getSimpleName());
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                save(dialog.getWindow().getDecorView(), cls.getSimpleName() + "_dialog");
            }
        }
        return last;
    }

    private void save(View root, String name) throws Exception {
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = drawn(root);
        File file = new File(screens, String.format("%02d_%s.png", ++shot, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + file);
    }
}
