package app.ads;

import android.content.Context;
import android.util.Log;

/**
 * Hears that the ads SDK has finished starting (SplashActivity and AdLoader.initialize start it
 * through MobileAds.initialize). Ads are loaded on demand later, so it only logs.
 */
public class AdEventListener implements d.h.b.b.a.y.c_2 {

    public AdEventListener(Context context) {
    }

    @Override
    public void a(d.h.b.b.a.y.b_2 status) {
        Log.d("AdEventListener", "ads SDK initialised");
    }
}
