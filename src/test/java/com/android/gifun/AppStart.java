package com.android.gifun;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import server.ContentServer;

/**
 * The start (README): runs the app in its host, Robolectric. It starts the stand-in content server,
 * points the server-address setting at it, launches the launcher activity through its launcher intent,
 * grants the permissions the app asks for as a user tapping Allow would, runs the main looper so timers
 * fire, follows each activity that is started, and saves a screenshot of each screen (and of a dialog it
 * shows) under target/screens/. Home's cards and settings item are then tapped as a user would.
 * Not part of the test run: `mvn -B test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private final File screens = new File("target/screens");
    private int shot;

    @Test
    public void start() throws Exception {
        ContentServer server = new ContentServer(new File("stubs/server/data"), 0);
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            new PrefManager(app).setString("server_url", server.getBaseUrl());
            screens.mkdirs();

            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(app.getPackageName());
            ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
            launcher.setClassName(app, info.activityInfo.name);
            Activity home = follow(launcher);
            System.out.println("Home: " + home.getClass().getSimpleName());

            for (int id : new int[] {R.id.mCardSticker, R.id.mCardVideo, R.id.mCardMyCreation}) {
                click(home.findViewById(id));
                follow(null);
            }
            shadowOf(home).clickMenuItem(R.id.setting);
            follow(null);
        } finally {
            server.stop();
        }
    }

    /** Opens the given intent (or the next one started) and every activity it starts in turn; returns the last. */
    private Activity follow(Intent intent) throws Exception {
        Activity last = null;
        Intent next = intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (next != null) {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, next).setup().get();
            settle(activity);
            save(activity.getWindow().getDecorView(), cls.getSimpleName());
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                save(dialog.getWindow().getDecorView(), cls.getSimpleName() + "_dialog");
            }
            last = activity;
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return last;
    }

    /** Grants what the activity asks for, as a tap on Allow does, and lets the main looper and the network settle. */
    private void settle(Activity activity) throws InterruptedException {
        for (int round = 0; round < 50; round++) {
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            if (request != null) {
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
                int[] results = new int[request.requestedPermissions.length];
                java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
                shadowOf(activity).resetLastRequestedPermission();
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
        }
    }

    private void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
    }

    private void save(View root, String name) throws Exception {
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(screens, String.format("%02d_%s.png", ++shot, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + file);
    }
}
