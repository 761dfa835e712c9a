/*
 * Covers the app's start. The splash screen fills AdConfig's static fields with defaults and opens
 * Home after its timer. Home's first start unpacks the bundled fonts and downloads the libvideokit
 * library from the server whose base URL PrefManager keeps under server_url. The other tests take
 * the failing branches: offline, a server path that has no library, and denied storage permission,
 * each answered through the latest AlertDialog. Main-looper work is pushed by idling its
 * Robolectric shadow, and background downloads are awaited with waitFor and a timeout in
 * milliseconds.
 */
package com.android.gifun;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import app.ads.AdConfig;
import base.utils.AppUtils;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** The launch, Home's first start, and a libvideokit download that fails. */
public class LaunchTest extends AppTest {

    @Test
    public void splashCopiesConfigDefaultsThenOpensHomeAfterItsTimer() {
        // The static fields are cleared first, so the asserts below prove the splash wrote them
        // and not an earlier test.
        AdConfig.nativeId = AdConfig.middleInterstitialId = "";
        AdConfig.middleInterstitialCounter = 0;
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, SplashActivity.class);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();

        assertEquals("ca-app-pub-3940256099942544/2247696110", AdConfig.nativeId);
        assertEquals("ca-app-pub-3940256099942544/1033173712", AdConfig.middleInterstitialId);
        assertEquals(3, AdConfig.middleInterstitialCounter);
        // After 2.9 s of main-looper time no activity has been started yet, so the timer has not
        // fired.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(nextStarted());
        // The timer's splash ad and its native fallback load nothing, so the launch goes on.
        assertTrue(waitFor(splash, splash::isFinishing, 5000));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void firstHomeStartUnpacksFontsAndDownloadsVideoKit() throws Exception {
        MainActivity home = open(MainActivity.class, new Intent(app, MainActivity.class));
        File kit = AppUtils.getVideoKitFile(app);
        // Waits up to 10 s for the downloaded library to appear on disk.
        assertTrue(waitFor(home, kit::exists, 10000));

        // The unpacked library must match DEVICE_LIBRARY byte for byte, and the zip it came in is
        // gone afterwards.
        assertArrayEquals(Files.readAllBytes(DEVICE_LIBRARY.toPath()),
                Files.readAllBytes(kit.toPath()));
        assertFalse(new File(app.getFilesDir(), "libvideokit.zip").exists());
        assertFalse(home.alertDialog.isShowing());
        assertTrue(new File(AppUtils.getStickerFontDir(app), "DejaVuSerif.ttf").length() > 0);
        assertTrue(new File(AppUtils.getCapFontDir(app), "DejaVuSansMono.ttf").length() > 0);
        // Caption fonts come from cap_Fonts.zip, which is deleted after unpacking; for sticker
        // fonts only one non-empty file is checked.
        assertFalse(new File(AppUtils.getCapFontDir(app), "cap_Fonts.zip").exists());
    }

    @Test
    public void offlineFirstStartAsksForInternetAndOkClosesHome() {
        offline();
        MainActivity home = open(MainActivity.class, new Intent(app, MainActivity.class));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No Internet Connection ! Please Turn On Internet", shadowOf(dialog).getMessage());
        // The positive button finishes Home, and no library is downloaded while offline.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(home);
        assertTrue(home.isFinishing());
        assertFalse(AppUtils.getVideoKitFile(app).exists());
    }

    @Test
    public void videoKitMissingOnServerClosesDialogAndKeepsHome() {
        // Points the download at a gone/ path on the test server so the fetch fails; Home must
        // close its dialog and still stay open.
        new PrefManager(app).setString("server_url", server.getBaseUrl() + "gone/");
        MainActivity home = open(MainActivity.class, new Intent(app, MainActivity.class));
        // alertDialog stays null until Home creates it, so the null check has to come before
        // isShowing.
        assertTrue(waitFor(home, () -> home.alertDialog != null && !home.alertDialog.isShowing(), 10000));
        assertFalse(AppUtils.getVideoKitFile(app).exists());
        assertFalse(home.isFinishing());
    }

    @Test
    public void deniedStorageAsksAgainOrEndsHomeAndForeverDeniedOffersSettings() {
        // Deny while a rationale may still be shown brings up the ask-again dialog; its negative
        // button ends Home before any font is unpacked.
        MainActivity home = deny(true);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please Allow Storage Permission ?", shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
        assertFalse(AppUtils.getStickerFontDir(app).exists());

        // Without a rationale the denial counts as final, and the positive button opens this app's
        // system details settings page.
        deny(false);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextStarted().getAction());

        // Yes asks again, and allowed then, Home sets up.
        home = deny(true);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        settle(home);
        assertTrue(new File(AppUtils.getStickerFontDir(app), "DejaVuSerif.ttf").length() > 0);
    }

    /** Opens Home and answers its storage request with Deny, with or without "don't ask again". */
    private MainActivity deny(boolean askAgain) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        // The permission request Home made during setup; its request code and permission names are
        // echoed back below as the real callback would get them.
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        for (String permission : request.requestedPermissions) {
            // A true rationale means the user may still be asked again; false stands for "don't
            // ask again".
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, askAgain);
        }
        // One denied result for each requested permission, in the same order as the names.
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }
}
