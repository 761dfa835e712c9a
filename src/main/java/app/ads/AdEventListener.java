package app.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Hears that the ads SDK has finished starting (SplashActivity and AdLoader.initialize start it
 * through MobileAds.initialize). Ads are loaded on demand later, so it only logs.
 */
public class AdEventListener implements OnInitializationCompleteListener {

    public AdEventListener(Context context) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        Log.d("AdEventListener", "ads SDK initialised");
    }
}
