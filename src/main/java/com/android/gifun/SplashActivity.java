/*
 * Runs the splash screen. It loads ad unit ids and a string from Firebase Remote Config, starts
 * the Mobile Ads SDK, and after a 3-second delay shows a splash interstitial, falls back to a
 * full-screen native ad, or opens MainActivity directly. initView drives the sequence. LoadConfig
 * parses XML defaults and copies config values into the static AdConfig fields. setUpRemoteConfig
 * fetches "TempGif" into shared preferences when a network is available, and the delayed runnable
 * starts the ad chain. Ad callbacks call findNextActivity on dismissal, close or failure. A click
 * on the native ad is handled later in onRestart through the shared AdManager.adClicked flag.
 */
package com.android.gifun;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import base.utils.AppUtils;

import app.ads.AdCallback;
import app.ads.AdConfig;
import app.ads.AdEventListener;
import app.ads.AdManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.common.api.internal.SupportLifecycleFragmentImpl;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.tasks.f0;
import com.google.android.gms.tasks.h0;
import com.google.android.gms.tasks.v;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.Executor;

import org.xmlpull.v1.XmlPullParserException;

public class SplashActivity extends BaseFullScreenActivity {

    /**
     * Name of the private shared-preferences file that setUpRemoteConfig writes "feKey" into.
     */
    public static final String MyPREFERENCES = "KeyPrefs" ;
    /**
     * Rebuilt on each setUpRemoteConfig call with the single "TempGif" default.
     */
    public HashMap<String, Object> firebaseDefaultMap;
    public Context mContext;
    /**
     * Last "TempGif" value read after a successful fetch and activate; it stays null until then.
     */
    public String fetchData;
    /**
     * Holds the loaded splash interstitial. It is reset to null on load failure, show failure or
     * dismissal.
     */
    public InterstitialAd mSplashInterstitialAd;
    public FirebaseRemoteConfig mFirebaseRemoteConfig;
    public SharedPreferences sharedpreferences;

    /**
     * The instance is taken here and taken again at the start of LoadConfig, so the field is set
     * before initView runs.
     */
    public SplashActivity() {
        this.mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
    }

    private void LoadConfig() {
        this.mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        // A 1-second minimum interval means almost no fetch is throttled, and a fetch is abandoned
        // after 5 seconds.
        settingsBuilder.setMinimumFetchIntervalInSeconds(1L);
        settingsBuilder.setFetchTimeoutInSeconds(5L);
        FirebaseRemoteConfigSettings remoteConfigSettings = settingsBuilder.build();
        FirebaseRemoteConfig settingsConfig = this.mFirebaseRemoteConfig;
        // The settings are applied asynchronously on the config's own executor, so later calls in
        // this method do not wait for them.
        Tasks.call(settingsConfig.executor, () -> settingsConfig.setConfigSettings(remoteConfigSettings));

        // Read the key/value defaults from res/xml/remote_config_defaults
        FirebaseRemoteConfig defaultsConfig = this.mFirebaseRemoteConfig;
        Context configContext = defaultsConfig.context;
        HashMap<String, String> defaults = new HashMap<>();
        try {
            Resources resources = configContext.getResources();
            if (resources == null) {
                Log.e("FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                // The parser works as a small state machine. START_TAG remembers the tag name, and
                // TEXT under "key" or "value" captures that text. The END_TAG of "entry" commits
                // the pair. For example, an entry holding key A and value B adds A→B to defaults.
                XmlResourceParser xml = resources.getXml(R.xml.remote_config_defaults);
                int eventType = xml.getEventType();
                String tagName = null;
                String key = null;
                String value = null;
                while (eventType != XmlResourceParser.END_DOCUMENT) {
                    if (eventType == XmlResourceParser.START_TAG) {
                        tagName = xml.getName();
                    } else if (eventType == XmlResourceParser.END_TAG) {
                        if (xml.getName().equals("entry")) {
                            // An entry with a missing key or value is logged and dropped. Both are
                            // then cleared, so a half entry never leaks into the next one.
                            if (key != null && value != null) {
                                defaults.put(key, value);
                            } else {
                                Log.w("FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            key = null;
                            value = null;
                        }
                        // Every closing tag clears tagName, so whitespace text between tags is not
                        // taken as a key or value.
                        tagName = null;
                    } else if (eventType == XmlResourceParser.TEXT && tagName != null) {
                        if (tagName.equals("key")) {
                            key = xml.getText();
                        } else if (tagName.equals("value")) {
                            value = xml.getText();
                        } else {
                            Log.w("FirebaseRemoteConfig",
                                    "Encountered an unexpected tag while parsing the defaults XML.");
                        }
                    }
                    eventType = xml.next();
                }
                xml.close();
            }
        } catch (XmlPullParserException | IOException e) {
            // A parse or IO error keeps whatever pairs were collected before the failure, and
            // those are still set as defaults below.
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }
        defaultsConfig.setDefaultsWithStringsMapAsync(defaults);

        // Each AdConfig field is overwritten only when the config returns a non-empty string, so
        // an empty result keeps the field's current value.
        if (!this.mFirebaseRemoteConfig.getString("Admob_Appid_Gifun").isEmpty()) {
            this.mFirebaseRemoteConfig.getString("Admob_Appid_Gifun");
        }
        if (!this.mFirebaseRemoteConfig.getString("Admob_Native_Gifun").isEmpty()) {
            AdConfig.nativeId = this.mFirebaseRemoteConfig.getString("Admob_Native_Gifun");
        }
        if (!this.mFirebaseRemoteConfig.getString("Admob_Banner_Gifun").isEmpty()) {
            AdConfig.bannerId = this.mFirebaseRemoteConfig.getString("Admob_Banner_Gifun");
        }
        if (!this.mFirebaseRemoteConfig.getString("Admob_Interstitial_Splash_Gifun").isEmpty()) {
            AdConfig.splashInterstitialId = this.mFirebaseRemoteConfig.getString("Admob_Interstitial_Splash_Gifun");
        }
        if (!this.mFirebaseRemoteConfig.getString("Admob_Interstitial_Middle_Gifun").isEmpty()) {
            AdConfig.middleInterstitialId = this.mFirebaseRemoteConfig.getString("Admob_Interstitial_Middle_Gifun");
        }

        if (!this.mFirebaseRemoteConfig.getString("Admob_Interstitial_Middle_Counter_Gifun").isEmpty()) {
            // A non-numeric counter string makes parseInt throw here, and nothing in this method
            // catches it.
            AdConfig.middleInterstitialCounter = Integer.parseInt(this.mFirebaseRemoteConfig.getString("Admob_Interstitial_Middle_Counter_Gifun"));
        }

        if (!this.mFirebaseRemoteConfig.getString("Admob_Interstitial_Middle_Counter_Gifun").isEmpty()) {
            AdConfig.middleInterstitialCounterInitial = Integer.parseInt(this.mFirebaseRemoteConfig.getString("Admob_Interstitial_Middle_Counter_Gifun"));
        }

        if (!this.mFirebaseRemoteConfig.getString("Admob_App_Open_Ads_Gifun").isEmpty()) {
            AdConfig.appOpenId = this.mFirebaseRemoteConfig.getString("Admob_App_Open_Ads_Gifun");
        }

        Log.e("id_appid", mFirebaseRemoteConfig.getString("Admob_Appid_Gifun"));
        Log.e("id_native", mFirebaseRemoteConfig.getString("Admob_Native_Gifun"));
        Log.e("id_banner", mFirebaseRemoteConfig.getString("Admob_Banner_Gifun"));
        Log.e("id_splash", mFirebaseRemoteConfig.getString("Admob_Interstitial_Splash_Gifun"));
        Log.e("id_middle", mFirebaseRemoteConfig.getString("Admob_Interstitial_Middle_Gifun"));
        Log.e("id_counter", mFirebaseRemoteConfig.getString("Admob_Interstitial_Middle_Counter_Gifun"));
        Log.e("id_counter1", mFirebaseRemoteConfig.getString("Admob_Interstitial_Middle_Counter_Gifun"));
        Log.e("id_open", mFirebaseRemoteConfig.getString("Admob_App_Open_Ads_Gifun"));
        Log.e("id_key", mFirebaseRemoteConfig.getString("TempGif"));
        // The listener below runs when activation completes, and it reads the same keys again.
        Task<Boolean> activateTask = this.mFirebaseRemoteConfig.activate();
        OnCompleteListener<Boolean> configListener = new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                mFirebaseRemoteConfig.activate();
                try {
                    mFirebaseRemoteConfig.getString("Admob_Appid_Gifun");
                    // Unlike the block above, these assignments are unconditional, so an empty
                    // string replaces the current id.
                    AdConfig.nativeId = mFirebaseRemoteConfig.getString("Admob_Native_Gifun");
                    AdConfig.bannerId = mFirebaseRemoteConfig.getString("Admob_Banner_Gifun");
                    AdConfig.splashInterstitialId = mFirebaseRemoteConfig.getString("Admob_Interstitial_Splash_Gifun");
                    AdConfig.middleInterstitialId = mFirebaseRemoteConfig.getString("Admob_Interstitial_Middle_Gifun");
                    // If the counter is not a number, parseInt throws and the catch below takes
                    // over. The four ids above keep their new values, while both counters and
                    // appOpenId keep their old ones.
                    AdConfig.middleInterstitialCounter = Integer.parseInt(mFirebaseRemoteConfig.getString("Admob_Interstitial_Middle_Counter_Gifun"));
                    AdConfig.middleInterstitialCounterInitial = Integer.parseInt(mFirebaseRemoteConfig.getString("Admob_Interstitial_Middle_Counter_Gifun"));
                    AdConfig.appOpenId = mFirebaseRemoteConfig.getString("Admob_App_Open_Ads_Gifun");

                    Log.e("id_appid", mFirebaseRemoteConfig.getString("Admob_Appid_Gifun"));
                    Log.e("id_native", mFirebaseRemoteConfig.getString("Admob_Native_Gifun"));
                    Log.e("id_banner", mFirebaseRemoteConfig.getString("Admob_Banner_Gifun"));
                    Log.e("id_splash", mFirebaseRemoteConfig.getString("Admob_Interstitial_Splash_Gifun"));
                    Log.e("id_middle", mFirebaseRemoteConfig.getString("Admob_Interstitial_Middle_Gifun"));
                    Log.e("id_counter", mFirebaseRemoteConfig.getString("Admob_Interstitial_Middle_Counter_Gifun"));
                    Log.e("id_counter1", mFirebaseRemoteConfig.getString("Admob_Interstitial_Middle_Counter_Gifun"));
                    Log.e("id_open", mFirebaseRemoteConfig.getString("Admob_App_Open_Ads_Gifun"));
                    Log.e("id_key", mFirebaseRemoteConfig.getString("TempGif"));
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
        };

        // Attach the listener to the task, scoped to this activity's lifecycle
        f0 taskImpl = (f0) activateTask;
        Executor listenerExecutor = TaskExecutors.MAIN_THREAD;
        h0.a(listenerExecutor);
        // The listener is wrapped with the main-thread executor, so onComplete runs on the UI
        // thread.
        v completionListener = new v<>(listenerExecutor, configListener);
        taskImpl.b_4.b(completionListener);
        java.util.Objects.requireNonNull(this, "Activity must not be null");
        WeakReference<SupportLifecycleFragmentImpl> fragmentReference = SupportLifecycleFragmentImpl.fragmentByActivity.get(this);
        SupportLifecycleFragmentImpl lifecycleFragment;
        // The cache misses when there is no entry for this activity or when its weak reference has
        // been cleared.
        if (fragmentReference == null || (lifecycleFragment = fragmentReference.get()) == null) {
            try {
                lifecycleFragment = (SupportLifecycleFragmentImpl) getSupportFragmentManager().findFragmentByTag("SupportLifecycleFragmentImpl");
            } catch (ClassCastException e) {
                // Any other fragment type under this tag is reported as an IllegalStateException
                // instead of a ClassCastException.
                throw new IllegalStateException("Fragment with tag SupportLifecycleFragmentImpl is not a SupportLifecycleFragmentImpl",
                        e);
            }
            // A new fragment is added and committed when none is found or it is being removed.
            if (lifecycleFragment == null || lifecycleFragment.isRemoving()) {
                lifecycleFragment = new SupportLifecycleFragmentImpl();
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(lifecycleFragment, "SupportLifecycleFragmentImpl");
                transaction.commitAllowingStateLoss();
            }
            // The found or new fragment is cached per activity through a weak reference, so the
            // map does not keep it alive.
            SupportLifecycleFragmentImpl.fragmentByActivity.put(this, new WeakReference<>(lifecycleFragment));
        }
        // An existing "TaskOnStopCallback" on the fragment is reused, and only when none exists is
        // one created for this fragment.
        f0.a_2 stopCallback = lifecycleFragment.getCallbackOrNull("TaskOnStopCallback", f0.a_2.class);
        if (stopCallback == null) {
            stopCallback = new f0.a_2(lifecycleFragment);
        }
        synchronized (stopCallback.b) {
            // The listener is held weakly, so this registration alone does not keep it or the
            // activity alive.
            stopCallback.b.add(new WeakReference(completionListener));
        }
        taskImpl.o();
    }

    /**
     * "TempGif" defaults to an empty string. The fetch result is written to "feKey" only when isEmpty
     * returns false for it. A failed fetch only shows a toast and keeps whatever was stored
     * before.
     */
    private void setUpRemoteConfig() {
        firebaseDefaultMap = new HashMap<>();
        firebaseDefaultMap.put("TempGif", ""   );
        // Without a "TempGif" default, getString would return the library's default string.
        mFirebaseRemoteConfig.setDefaultsAsync(firebaseDefaultMap);
        FirebaseRemoteConfig settingsConfig = mFirebaseRemoteConfig;
        // A builder with nothing set yields default settings. Once this task runs, the 1-second
        // interval and 5-second timeout from LoadConfig no longer apply.
        FirebaseRemoteConfigSettings remoteConfigSettings = new FirebaseRemoteConfigSettings.Builder().build();
        Tasks.call(settingsConfig.executor, () -> settingsConfig.setConfigSettings(remoteConfigSettings));
        Task<Void> fetchTask = mFirebaseRemoteConfig.fetch();
        OnCompleteListener<Void> fetchListener = new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        if (task.isSuccessful()) {
                            // Fetched values are not visible to getString until activate
                            // completes, so the read happens inside this callback on the main
                            // thread.
                            mFirebaseRemoteConfig.activate().addOnCompleteListener(TaskExecutors.MAIN_THREAD, activated -> {
                            fetchData = mFirebaseRemoteConfig.getString("TempGif");
                            if (!AppUtils.isEmpty(fetchData)    ){
                                String fe = fetchData;
                                // sharedpreferences must already be set when this runs, which is
                                // why initView assigns it before calling setUpRemoteConfig.
                                SharedPreferences.Editor editor = sharedpreferences.edit();
                                editor.putString("feKey", fetchData);
                                // commit writes synchronously on the main thread, and its boolean
                                // result is ignored.
                                editor.commit();
                            }
                            String fe = fetchData;
                            });
                        } else {
                            // mContext is set at the start of initView, before any fetch can
                            // finish.
                            Toast.makeText(mContext, "Something went wrong please try again", Toast.LENGTH_SHORT).show();
                        }
                    }
                };
        ((f0) fetchTask).addOnCompleteListener(TaskExecutors.MAIN_THREAD, fetchListener);


    }

    public void SplashloadAds() {
        // Ad permission is checked again here, so a direct caller without permission still reaches
        // MainActivity.
        if(    AdConfig.canShowAds(getApplicationContext())){
            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            AdRequest adRequest = requestBuilder.build();
            // splashInterstitialId holds whatever LoadConfig or its activate listener last
            // assigned.
            InterstitialAd.load(this, AdConfig.splashInterstitialId, adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    mSplashInterstitialAd = null;
                    // A load failure does not end the splash. It hands over to the full-screen
                    // native ad, which navigates when it fails or closes.
                    showFullNativeAd();
                }

                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    mSplashInterstitialAd = interstitialAd;

                    if (mSplashInterstitialAd != null) {
                        // The ad is shown as soon as it loads, and the content callback is
                        // attached right after.
                        mSplashInterstitialAd.show(SplashActivity.this);

                        mSplashInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                mSplashInterstitialAd = null;
                                findNextActivity();
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                mSplashInterstitialAd = null;
                                // A show failure takes the same native-ad fallback as a load
                                // failure.
                                showFullNativeAd();
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    } else {
                        // This is reached only if the SDK reports success with a null ad, and it
                        // then navigates directly.
                        findNextActivity();
                    }
                }
            });
        }
        else{
            findNextActivity();
        }
    }

    @Override
    public void initView() {
        // mContext must be set before LoadConfig and setUpRemoteConfig, whose callbacks use it.
        mContext = this;
        LoadConfig();
        if(   AdConfig.canShowAds(this)){
        // The shared AdManager is created at most once, and only when ads are allowed.
        if (AdManager.instance == null) {
            AdManager.instance = new AdManager();
        }
        try {
            // Initialisation errors are printed and ignored, so the splash still continues to the
            // timer.
            com.google.android.gms.ads.MobileAds.initialize(this, new AdEventListener(SplashActivity.this));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        }
        // This is assigned before the fetch starts because the fetch callback writes to it.
        sharedpreferences = getSharedPreferences( MyPREFERENCES, Context.MODE_PRIVATE);
            // The fetch runs only when isNetworkConnected holds. The timer below starts either way, so
            // navigation never waits for the fetch.
            if (AppUtils.isNetworkConnected(mContext))
                setUpRemoteConfig();
            // The Handler is bound to the main looper that runs initView, so the runnable runs on
            // the UI thread 3000 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The ad permission is read when the timer fires, not when initView ran.
                    if(   AdConfig.canShowAds(SplashActivity.this)) {
                        SplashloadAds();
                    }
                    else{
                        findNextActivity();
                    }
                }
            }, 3000);
    }

    private void showFullNativeAd() {
        // The flag is set before the attempt and is not cleared anywhere in this class.
        AdManager.showingFullNative = true;
        try {
            AdManager.showFullNativeAd(this, new AdCallback() {
                @Override
                public void onAdFailedToLoad() {
                    findNextActivity();
                }

                @Override
                public void onAdClicked() {
                    // A click does not navigate here. onRestart acts on the flag when the user
                    // returns to this activity.
                    AdManager.adClicked = true;
                }

                @Override
                public void onAdClosed() {
                    findNextActivity();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // An exception thrown while starting the native ad still leads to MainActivity, so the
            // splash never stays stuck.
            findNextActivity();
        }
    }

    public void findNextActivity() {
        openActivity(MainActivity.class);
        // finish removes the splash, so back from MainActivity does not return to it.
        finish();
    }

    /**
     * @return Layout resource
     */
    @Override
    public int getLayoutId() {
        // requestWindowFeature throws if content has already been added to the window, so these
        // window calls have to run before the layout is set.
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        return R.layout.activity_splash;
    }

    @Override
    public void onBackPressed() {
        finish();
        // Back ends the whole process, which also stops any pending timer or ad callback from
        // navigating.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // The flag is reset before navigating, so a later restart does not open MainActivity a
        // second time.
        if (AdManager.adClicked) {
            AdManager.adClicked = false;
            findNextActivity();
        }
    }
}
