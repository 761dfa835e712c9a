package com.android.gifun;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import app.ads.AdConfig;
import app.emoji.data.RetrofitClient;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.util.DataSource;

import server.ContentServer;

/**
 * Runs the app in its host as the start does: the stand-in content server on 127.0.0.1 with the
 * server-address setting pointed at it, permissions granted as a user tapping Allow would, and the
 * device's part (external storage layout, media durations read with ffprobe) supplied.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
    protected Application app;
    protected ContentServer server;
    private ShadowActivity.PermissionsRequest answered;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new ContentServer(new File("stubs/server/data"), 0);
        server.start();
        new PrefManager(app).setString("server_url", server.getBaseUrl());
        RetrofitClient.retrofit = null;
        // On a device the public folders lie inside external storage.
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        ShadowEnvironment.setExternalStorageDirectory(dcim.getParentFile().toPath());
        // A new test is not a quick second tap. The clock and the looper start again in each test while the
        // tap guards' statics stay from the test before (its last tap; a click debounce whose re-enabling
        // post was dropped), so those are put back too.
        java.lang.reflect.Field lastTap = base.utils.AppUtils.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        lastTap.setLong(null, -base.utils.AppUtils.FAST_CLICK_MS);
        java.lang.reflect.Field debounce = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        // No ad configured, so every ad gate goes straight on (AdGateTest configures one).
        AdConfig.middleInterstitialId = "";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Opens the activity as the system does, then lets it settle. */
    protected <T extends Activity> T open(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle(activity);
        return activity;
    }

    /** Opens the next activity the app started (or fails), checking its target. */
    protected <T extends Activity> T follow(Class<T> cls) {
        return open(cls, started(cls));
    }

    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** The next activity the app started, checked to be of this class. */
    protected Intent started(Class<? extends Activity> cls) {
        Intent next = nextStarted();
        org.junit.Assert.assertNotNull("no activity started", next);
        org.junit.Assert.assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Opens Home as a later start finds it: storage allowed, libvideokit already in place. */
    protected MainActivity openHome() throws Exception {
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        base.utils.AppUtils.getVideoKitFile(app).createNewFile();
        return open(MainActivity.class, new Intent(app, MainActivity.class));
    }

    /** The ACTION_SEND intent handed to the chooser the app started. */
    protected Intent chosen() {
        Intent chooser = nextStarted();
        org.junit.Assert.assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        org.junit.Assert.assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    protected void tap(Activity activity, int id) {
        tap(activity, activity.findViewById(id));
    }

    /** A user's tap, a while after the last one (the app ignores a tap within a second of the last). */
    protected void tap(Activity activity, View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        view.performClick();
        settle(activity);
    }

    /** Waits for the export's Done button (an export takes a while) and taps it. */
    protected void tapDone(Activity editor, Supplier<View> done) {
        org.junit.Assert.assertTrue(waitFor(editor,
                () -> done.get() != null && done.get().getVisibility() == View.VISIBLE, 120000));
        tap(editor, done.get());
    }

    /** The library build the server holds for Robolectric's ABI, armeabi-v7a: the one a download must bring. */
    protected static final File DEVICE_LIBRARY = new File("stubs/server/data/ffmpeg/armeabi-v7a/libvideokit.so");

    /** Taps an editor's export offline and dismisses what it says, then taps it again back online. */
    protected void exportOfflineThenOnline(Activity editor) {
        NetworkInfo connection = offline();
        tap(editor, R.id.mIvExport);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        online(connection);
        tap(editor, R.id.mIvExport);
    }

    /** Takes the network away; returns the connection, for online(). */
    protected NetworkInfo offline() {
        ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
        NetworkInfo connection = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        return connection;
    }

    protected void online(NetworkInfo connection) {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(connection);
    }

    /** Runs the main looper for a while, letting background threads deliver, and answers permission requests. */
    protected void settle(Activity activity) {
        waitFor(activity, () -> false, 1000);
    }

    /** Runs the main looper until the condition holds; false after the timeout. */
    protected boolean waitFor(Activity activity, BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            if (activity != null) {
                allowAsked(activity);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return condition.getAsBoolean();
    }

    private void allowAsked(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null && request != answered) {
            answered = request;
            shadowOf(app).grantPermissions(request.requestedPermissions);
            int[] results = new int[request.requestedPermissions.length];
            Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        }
    }

    /** ffprobe's output lines for the file, with these options. */
    protected static List<String> ffprobe(File file, String... options) throws Exception {
        List<String> command = new ArrayList<>(Arrays.asList("ffprobe", "-v", "error"));
        command.addAll(Arrays.asList(options));
        command.add(file.getAbsolutePath());
        Process probe = new ProcessBuilder(command).start();
        List<String> lines;
        try (BufferedReader in = new BufferedReader(new InputStreamReader(probe.getInputStream()))) {
            lines = in.lines().map(String::trim).collect(Collectors.toList());
        }
        probe.waitFor();
        return lines;
    }

    /** The device's part: tells the media shadows the file's duration, as ffprobe reads it. */
    protected static void registerMedia(File file) throws Exception {
        String seconds = ffprobe(file, "-show_entries", "format=duration", "-of", "default=nw=1:nk=1").get(0);
        int ms = (int) (Double.parseDouble(seconds) * 1000);
        for (DataSource source : new DataSource[] {DataSource.toDataSource(file.getAbsolutePath()),
                DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.fromFile(file))}) {
            ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(ms, 0));
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION,
                    String.valueOf(ms));
        }
    }

    /** Makes a tiny real GIF or MP4 (by the name's ending) with ffmpeg where the app keeps its media. */
    protected static File makeMedia(File file) throws Exception {
        file.getParentFile().mkdirs();
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i",
                "color=c=red:s=16x16:d=0.4:r=5", file.getAbsolutePath()).inheritIO().start();
        org.junit.Assert.assertEquals(0, ffmpeg.waitFor());
        registerMedia(file);
        return file;
    }

    /** A saved sticker GIF with this name, where the sticker editor saves them. */
    protected File sticker(String name) throws Exception {
        return makeMedia(new File(app.getFilesDir(), app.getString(R.string.emojis) + "/" + name));
    }

    /** A saved caption video with this name, where the caption editor saves them. */
    protected File captionVideo(String name) throws Exception {
        return makeMedia(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                app.getString(R.string.app_name) + "/" + name));
    }

    /** Keeps the file as a favourite, as the favourite buttons do. */
    protected void addFavourite(File file) {
        app.favorite.FavoriteDbHelper db = new app.favorite.FavoriteDbHelper(app);
        db.open();
        db.addFavorite(file.getPath());
        db.close();
    }

    /** The favourites as FavoriteDbHelper lists them. */
    protected List<String> favourites() {
        app.favorite.FavoriteDbHelper db = new app.favorite.FavoriteDbHelper(this.app);
        db.open();
        List<String> list = db.getFavorites();
        db.close();
        return list;
    }

    /** A finger tap in the middle of the list's row at this position, a while after the last tap. */
    protected static void tapRow(androidx.recyclerview.widget.RecyclerView list, int position) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        View row = list.getChildAt(position);
        float x = row.getLeft() + row.getWidth() / 2f - list.getScrollX();
        float y = row.getTop() + row.getHeight() / 2f - list.getScrollY();
        touch(list, android.view.MotionEvent.ACTION_DOWN, x, y);
        touch(list, android.view.MotionEvent.ACTION_UP, x, y);
    }

    /** What the view shows now, drawn into a bitmap of its size. */
    protected static Bitmap drawn(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    protected static void touch(View view, int action, float x, float y) {
        long now = android.os.SystemClock.uptimeMillis();
        android.view.MotionEvent event = android.view.MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    protected static View view(Activity activity, int id) {
        return activity.findViewById(id);
    }
}
