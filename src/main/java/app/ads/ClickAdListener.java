/*
 * Handles click and load-failure events for ads served into SmallAdRefreshManager's slot. A click
 * discards the cached ad so that the next refresh requests a new one, and load failures are
 * ignored.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.android.Ads.AppOpenManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class ClickAdListener extends AdListener {

    public final Context context;
    public final FrameLayout layout;

    public ClickAdListener(Context context, FrameLayout layout) {
        this.context = context;
        this.layout = layout;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
    }

    @Override
    public void onAdClicked() {
        Log.e("Admob--- sRefreshAd===", "onAdClicked >> ");
        SmallAdRefreshManager.isClickedAd = true;
        SmallAdRefreshManager.mNativeAd = null;
        // Throws ClassCastException unless the context given to the constructor is an Activity.
        SmallAdRefreshManager.populateAd((Activity) context, layout);
        AppOpenManager.skipNextShow = true;
    }
}
