/*
 * Drives the exit path under Robolectric: Back on Home finishes Home and starts the promoted-apps
 * screen in a fresh task. That screen's grid opens store pages, and its Yes and No buttons lead to
 * the exit screen or back to Home. The first test checks that an app tapped twice is recorded in
 * PrefManager's click history once. The second feeds the screen a saved list that fails to parse,
 * then a remote list stubbed through its mFirebaseRemoteConfig field. The stub is swapped in on
 * the controller's activity before setup() runs, so the screen's creation already reads it.
 */
package com.android.gifun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Back on Home leads through the promoted apps to the exit. */
public class ExitTest extends AppTest {

    @Test
    public void backOpensPromotedAppsWhoseTapIsRememberedOnceThenYesExits() throws Exception {
        MainActivity home = openHome();
        home.onBackPressed();
        settle(home);
        Intent next = started(CustomAdsActivity.class);
        // The flags are masked to these two bits so other flags on the intent do not affect the
        // check; with both set, the new screen starts a task with nothing below it.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK,
                next.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
        assertTrue(home.isFinishing());

        CustomAdsActivity apps = open(CustomAdsActivity.class, next);
        ViewGroup grid = (ViewGroup) view(apps, R.id.recycler_newApps);
        // Two apps, the same count the second test gets from the built-in list.
        assertEquals(2, grid.getChildCount());
        String pkg = tapApp(apps, grid);
        // A second tap on the same cell opens the same package, and the history below still holds
        // it once, so repeated taps add no duplicate.
        assertEquals(pkg, tapApp(apps, grid));
        assertEquals(Arrays.asList(pkg), new PrefManager(app).getClickedAppsHistory());
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.tv_lblAd).getVisibility());

        tap(apps, R.id.yes);
        started(ExitActivity.class);
        assertTrue(apps.isFinishing());
    }

    @Test
    public void noReturnsHomeAlsoWithSavedAppsNotJsonOrFetchedAppsWithoutTrend() {
        CustomAdsActivity apps = open(CustomAdsActivity.class, new Intent(app, CustomAdsActivity.class));
        tap(apps, R.id.no);
        started(MainActivity.class);
        assertTrue(apps.isFinishing());

        // A saved list that is not JSON shows the built-in apps.
        new PrefManager(app).setString(CustomAdsActivity.STORE_ADS_KEY, "{");
        apps = open(CustomAdsActivity.class, new Intent(app, CustomAdsActivity.class));
        assertEquals(2, ((ViewGroup) view(apps, R.id.recycler_newApps)).getChildCount());
        tap(apps, R.id.no);
        started(MainActivity.class);

        // A fetched app without a trend is in neither grid.
        ActivityController<CustomAdsActivity> fetched =
                Robolectric.buildActivity(CustomAdsActivity.class, new Intent(app, CustomAdsActivity.class));
        // Anonymous subclass overriding only getString, so every key gets the same list: com.a has
        // no trend and com.b has the trend New.
        fetched.get().mFirebaseRemoteConfig = new FirebaseRemoteConfig() {
            @Override
            public synchronized String getString(String key) {
                return "{\"list\": [{\"pkg\": \"com.a\"}, {\"pkg\": \"com.b\", \"trend\": \"New\"}]}";
            }
        };
        apps = fetched.setup().get();
        settle(apps);
        // One cell: com.b, which has a trend, is shown and com.a is left out.
        assertEquals(1, ((ViewGroup) view(apps, R.id.recycler_newApps)).getChildCount());
        tap(apps, R.id.no);
        started(MainActivity.class);
    }

    /** Taps the first app of the grid; returns the package whose store page was opened. */
    private String tapApp(CustomAdsActivity apps, ViewGroup grid) {
        grid.getChildAt(0).performClick();
        settle(apps);
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Only the scheme, path and package prefix are checked, so any app whose package starts
        // with com. passes; the id query parameter is what gets returned.
        assertTrue(store.getDataString().startsWith("market://details?id=com."));
        return store.getData().getQueryParameter("id");
    }
}
