/*
 * Handles events for ads loaded into AdRefreshManager's slot. A failed load is only logged. A
 * click marks the ad as clicked, drops the cached ad and repopulates the layout, so
 * NativeAdRefresher requests a fresh ad on its next run.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.android.Ads.AppOpenManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class NativeAdListener extends AdListener {

    public final Context context;
    public final FrameLayout layout;

    public NativeAdListener(Context context, FrameLayout layout) {
        this.context = context;
        this.layout = layout;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        Log.e("Admob--- onAdFailedToLoad===", "getCode >> " + error.getCode());
        Log.e("Admob--- onAdFailedToLoad===", "getMessage >> " + error.getMessage());
        Log.e("Admob--- onAdFailedToLoad===", "getResponseInfo >> " + error.getResponseInfo());
    }

    @Override
    public void onAdClicked() {
        Log.e("Admob--- sRefreshAd===", "onAdClicked >> ");
        AdRefreshManager.isClickedAd = true;
        AdRefreshManager.mNativeAd = null;
        // The context must be an Activity, or this cast throws ClassCastException.
        AdRefreshManager.populateAd((Activity) context, layout);
        AppOpenManager.skipNextShow = true;
    }
}
