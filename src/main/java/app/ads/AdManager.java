package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.RemoteException;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.internal.ads.bq;
import com.google.android.gms.internal.ads.bs;
import com.google.android.gms.internal.ads.dr;
import com.google.android.gms.internal.ads.jq;
import com.google.android.gms.internal.ads.kr;
import com.google.android.gms.internal.ads.l60;
import com.google.android.gms.internal.ads.p90;
import com.google.android.gms.internal.ads.xt;
import com.google.android.gms.internal.ads.yt;

/**
 * The full-screen native ad shown when an interstitial could not be shown, and the flag telling a
 * screen that the user left through a tapped ad (its onRestart then goes on).
 */
public class AdManager {
    public static AdManager instance;
    public static boolean adClicked;
    /** Set by SplashActivity before it asks for the full-screen ad; nothing reads it. */
    public static boolean showingFullNative;

    /**
     * Loads a native ad (id AdConfig.nativeId) and shows it full screen with a close button. The
     * callback hears onAdClosed when it is closed, onAdFailedToLoad when none loads.
     */
    public static void showFullNativeAd(final Activity activity, final AdCallback callback) {
        bs builder = new dr(kr.f.b, activity, AdConfig.nativeId, new l60()).d(activity, false);
        try {
            builder.h1(new p90(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    show(activity, nativeAd, callback);
                }
            }));
            builder.s1(new bq(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    callback.onAdFailedToLoad();
                }

                @Override
                public void onAdClicked() {
                    callback.onAdClicked();
                }
            }));
            com.google.android.gms.ads.AdLoader loader = new com.google.android.gms.ads.AdLoader(activity, builder.a(), jq.a);
            loader.c.j0(loader.a.a(loader.b_4, new yt(new xt())));
        } catch (RemoteException e) {
            callback.onAdFailedToLoad();
        }
    }

    private static void show(Activity activity, NativeAd nativeAd, final AdCallback callback) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        FrameLayout adLayout = new FrameLayout(activity);
        root.addView(adLayout);
        AdRefreshManager.loadNativeAd(activity, nativeAd, adLayout);
        ImageView close = new ImageView(activity);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        root.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        dialog.setContentView(root);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                callback.onAdClosed();
            }
        });
        dialog.show();
    }
}
