/*
 * Shows two three-column grids of promoted apps, plus two buttons that leave for the main screen
 * or the exit screen. The app list comes from a JSON string saved in PrefManager, or from the
 * built-in JSON, and Gson turns it into a CustomAdsList. reserOtherData then drops apps already
 * installed, splits the rest into the new and popular lists by trend, shuffles them and gives each
 * grid a fresh AppsAdapter. On create the saved list is shown at once and a Remote Config fetch
 * starts; once the fetched values are activated, the fetched string is saved and the same parse,
 * filter and display path runs again. Tapping a tile opens its store page and records the package
 * as clicked, which hides that tile's label.
 */
package com.android.gifun;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.Ads.AppOpenManager;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.makeramen.roundedimageview.RoundedImageView;

import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;

public class CustomAdsActivity extends AppCompatActivity {

    public RecyclerView recyclerNewApps, recyclerPopularApps;
    public MaterialButton mNo, mYes;
    //firebase
    public FirebaseRemoteConfig mFirebaseRemoteConfig;
    /**
     * Defaults handed to Remote Config: only STORE_ADS_KEY, mapped to an empty string.
     */
    public HashMap<String, Object> firebaseDefaultMap;
    /**
     * Serves both as the Remote Config parameter name and as the PrefManager key under which the
     * fetched JSON is saved, so both stores use one name.
     */
    public static final String STORE_ADS_KEY = "Store_Ads_Update";
    public String customAppsString = "";
    //prefrence
    public PrefManager prefManager;
    /**
     * storeAppsLists holds the parsed entries minus installed apps. newAppsLists and
     * popularAppsLists are rebuilt from it on every reserOtherData call, and they are the very
     * lists the adapters display.
     */
    public ArrayList<CustomAds> storeAppsLists = new ArrayList<>(), newAppsLists = new ArrayList<>(), popularAppsLists = new ArrayList<>();
    /**
     * Packages the user has tapped. They are loaded from PrefManager in onCreate and appended on
     * each tap without a duplicate check. The adapter hides the trend label of any tile whose
     * package is in this list.
     */
    public final ArrayList<String> alreadyClickedAppsList = new ArrayList<>();

    /**
     * The Remote Config instance is taken at construction, before onCreate, so setUpRemoteConfig
     * can use it directly.
     */
    public CustomAdsActivity() {
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
    }

    /**
     * Opens the store page for the package. A null or blank name opens nothing, but
     * AppOpenManager.skipNextShow is still set.
     */
    public static void openThis(Context mContext, String appPkgName) {
        try {
            if (appPkgName != null && !appPkgName.trim().isEmpty()) {
                // The market scheme is tried first. If no activity handles it, the
                // ActivityNotFoundException branch retries with the web store address for the same
                // package.
                Uri uri = Uri.parse("market://details?id=" + appPkgName);
                Intent gotoPlayStore = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store screen off the back stack once it is left, and
                // NEW_DOCUMENT with MULTIPLE_TASK opens it in a task of its own.
                gotoPlayStore.addFlags(
                        Intent.FLAG_ACTIVITY_NO_HISTORY |
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    mContext.startActivity(gotoPlayStore);
                } catch (ActivityNotFoundException e) {
                    // This fallback startActivity has no catch of its own. If it throws, the outer
                    // catch handles it and the skipNextShow assignment below is passed over.
                    mContext.startActivity(new Intent(
                            Intent.ACTION_VIEW, Uri
                            .parse("http://play.google.com/store/apps/details?id="
                                    + appPkgName)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            AppOpenManager.skipNextShow = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run after prefManager and the recycler views are set, because both fetch outcomes end
     * in code that reads PrefManager and sets adapters on those views.
     */
    private void setUpRemoteConfig() {
        //set initial data to Remote Config
        firebaseDefaultMap = new HashMap<>();
        firebaseDefaultMap.put(STORE_ADS_KEY, "");

        //pass default map to Firebase
        mFirebaseRemoteConfig.setDefaultsAsync(firebaseDefaultMap);

        //apply the config settings on the Remote Config executor
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();
        // Built with no options, so the library defaults apply. The task from Tasks.call is not
        // awaited before the fetch below.
        Tasks.call(mFirebaseRemoteConfig.executor, () -> mFirebaseRemoteConfig.setConfigSettings(configSettings));

        customAppsString = mFirebaseRemoteConfig.getString(STORE_ADS_KEY);

        Task<Void> fetchTask = mFirebaseRemoteConfig.fetch();

        // On success the saved list is replaced and the grids are rebuilt once the fetched values
        // are activated. On failure the current list is only refiltered and reshuffled.
        OnCompleteListener<Void> task = new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    // getString sees fetched values only after activate(). checkForUpdate is
                    // chained to activation rather than to the fetch, and it runs whether
                    // activation succeeded or not.
                    mFirebaseRemoteConfig.activate().addOnCompleteListener(TaskExecutors.MAIN_THREAD, activated -> checkForUpdate());
                } else
                    reserOtherData();
            }
        };
        // Both listeners run on the main thread, which the RecyclerView adapter changes reached
        // from checkForUpdate and reserOtherData require.
        fetchTask.addOnCompleteListener(TaskExecutors.MAIN_THREAD, task);


    }


    //get apps from saved or local json
    public void getCustAdsList() {
        // A saved string takes priority, and the built-in JSON is used only when it is null,
        // blank or malformed. If Gson returns null or there is no "list", the current lists and
        // grids are left untouched.
        String appsStr = prefManager.getString(STORE_ADS_KEY);
        if (appsStr == null || appsStr.trim().isEmpty()) {
            //go for local ads json
            appsStr = getDefaultStoreAds();
        }
        Gson gson = new Gson();
        CustomAdsList storeApp;
        try {
            storeApp = gson.fromJson(appsStr, CustomAdsList.class);
        } catch (JsonSyntaxException e) {
            // Malformed saved JSON is bypassed for this call only. It stays in PrefManager, so
            // every later call falls back the same way until a new activated value overwrites it.
            storeApp = gson.fromJson(getDefaultStoreAds(), CustomAdsList.class);
        }
        if (storeApp != null && storeApp.getCustomAdsList() != null) {
            storeAppsLists.clear();
            storeAppsLists.addAll(storeApp.getCustomAdsList());
            // Parsing succeeded, so the filtering, splitting and rebinding run and both grids are
            // refreshed.
            reserOtherData();
        }
    }


    //check for update in Apps
    private void checkForUpdate() {
        // The activated value is saved even when it is empty. An empty saved string makes
        // getCustAdsList fall back to the built-in JSON.
        String latestAppsStr = mFirebaseRemoteConfig.getString(STORE_ADS_KEY);
        Log.e("===", "latestAppsStr: " + latestAppsStr);
        if (prefManager != null) {
            Log.e("=11==", "latestAppsStr: " + latestAppsStr);
            prefManager.setString(STORE_ADS_KEY, latestAppsStr);
        }
        getCustAdsList();
    }


    //default apps json
    public static String getDefaultStoreAds() {
        // Same shape that Gson reads into CustomAdsList: a sort_type and a list whose entries
        // carry id, name, pkg, logo_url and trend.
        String appLists = "{\n" +
                "  \"sort_type\": \"desc\",\n" +
                "  \"list\": [\n" +
                "    {\n" +
                "      \"id\": 1,\n" +
                "      \"name\": \"Filmize™- 3D Photo Video Maker\",\n" +
                "      \"pkg\": \"com.filmize.threedvideoeditor\",\n" +
                "      \"logo_url\": \"https://lh3.googleusercontent.com/fZkPFjy59brxs7O2iqPFmJyru-Q_VJO8OLLC-eQwWntqo9laLZrTIgeByAP7FxbwM_8=s180-rw\",\n" +
                "      \"trend\": \"New\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"id\": 2,\n" +
                "      \"name\": \"Learn to Draw\",\n" +
                "      \"pkg\": \"com.freekidspainting.glowcoloringapp\",\n" +
                "      \"logo_url\": \"https://lh3.googleusercontent.com/x4_JzJz8MbGi5FOoUkzBkjtjXlK719Md8lbpc-WoCp5JD9XselK7BCBtpQrTUpK69DU=s180-rw\",\n" +
                "      \"trend\": \"New\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"id\": 3,\n" +
                "      \"name\": \"Brain Test\",\n" +
                "      \"pkg\": \"com.mindpuzzle.braintest.quiz\",\n" +
                "      \"logo_url\": \"https://lh3.googleusercontent.com/JZnV_YG8qET3S5AtegjXPmTh53KUOw5uMOGCZSUqv5R31eRUp8PwRKNFtMAyAP1aT6Y=s180-rw\",\n" +
                "      \"trend\": \"Hot\"\n" +
                "    }\n" +
                "  ]\n" +
                "}";

        return appLists;
    }

    //check if given app is installed or not
    public static boolean isPackageInstalled(Context mContext, String packagename) {
        // An app counts as installed when getPackageInfo succeeds. Only NameNotFoundException is
        // treated as not installed.
        PackageManager pm = mContext.getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    //drop installed apps and split the rest by trend
    private void reserOtherData() {
        // Removes in place while walking by index. Example: for [A installed, B], A is removed at
        // i=0, i drops to -1 and then rises to 0, so B is checked in the same slot.
        for (int i = 0; i < storeAppsLists.size(); i++) {
            if (isPackageInstalled(this, storeAppsLists.get(i).getPkg())) {
                storeAppsLists.remove(storeAppsLists.get(i));
                //the next app has moved into this index
                i--;
            }
        }
        // Cleared before refilling so that repeated calls, first with the saved list and then with
        // the fetched one, do not pile up entries.
        newAppsLists.clear();
        popularAppsLists.clear();
        for (int i = 0; i < storeAppsLists.size(); i++) {
            // Matching ignores case, and any other trend, or none, lands in neither grid: "Hot"
            // goes to popular, while "Trending" is dropped.
            if ("new".equalsIgnoreCase(storeAppsLists.get(i).getTrend())) {
                newAppsLists.add(storeAppsLists.get(i));
            } else if ("hot".equalsIgnoreCase(storeAppsLists.get(i).getTrend())) {
                popularAppsLists.add(storeAppsLists.get(i));
            }
        }

        // The shuffle runs on every call, so each rebuild, including the one after a fetch, shows
        // a new order.
        Collections.shuffle(newAppsLists, new Random());
        Collections.shuffle(popularAppsLists, new Random());
        // Each call builds new adapters and layout managers instead of notifying the old adapters.
        setNewApps();
        setPopularApps();


    }

    private void setNewApps() {
        recyclerNewApps.setLayoutManager(new GridLayoutManager(this, 3));
        AppsAdapter appsAdapter = new AppsAdapter(this, newAppsLists);
        recyclerNewApps.setAdapter(appsAdapter);
    }

    private void setPopularApps() {
        recyclerPopularApps.setLayoutManager(new GridLayoutManager(this, 3));
        AppsAdapter appsAdapter = new AppsAdapter(this, popularAppsLists);
        recyclerPopularApps.setAdapter(appsAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_ads);

        //init when activity created
        prefManager = new PrefManager(this);
        // An exception anywhere in this block is only printed, and the screen keeps whatever was
        // set up before it.
        try {
            mNo = findViewById(R.id.no);
            mYes = findViewById(R.id.yes);
            recyclerNewApps = findViewById(R.id.recycler_newApps);
            recyclerPopularApps = findViewById(R.id.recycler_popularApps);
            // The views must be found first, because getCustAdsList can reach reserOtherData,
            // which sets their adapters. The saved list is shown at once, and the remote fetch can
            // only refresh it later.
            getCustAdsList();
            setUpRemoteConfig();
            // Filled after the adapters are set. Labels still follow it, because each row reads
            // this list when it is bound, not when its adapter is created.
            alreadyClickedAppsList.clear();
            alreadyClickedAppsList.addAll(prefManager.getClickedAppsHistory());
            mNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Both buttons call finish() after starting the next screen, so going back
                        // from there does not return here.
                        Intent mIntent = new Intent(CustomAdsActivity.this, MainActivity.class);
                        startActivity(mIntent);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent(CustomAdsActivity.this, ExitActivity.class);
                    startActivity(mIntent);
                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * An inner class, so it can read the activity's alreadyClickedAppsList and prefManager and
     * open store pages through openThis.
     */
    public class AppsAdapter extends RecyclerView.Adapter<AppsAdapter.ViewHolder> {
        public ArrayList<CustomAds> appsList;
        /**
         * Elapsed-realtime timestamp of the last accepted tap. It is shared by every row of one
         * adapter, so a tap on any tile within 1000 ms of it is ignored.
         */
        public long mLastClickTime = 0;
        public Context mContext;

        public AppsAdapter(Context mContext, ArrayList<CustomAds> appsList) {
            this.mContext = mContext;
            // Keeps the caller's list, not a copy, so getItemCount and binding reflect later
            // changes to that list.
            this.appsList = appsList;
        }

        @Override
        public int getItemCount() {
            return appsList.size();
        }

        @NonNull
        @Override
        public AppsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_apps_layout, parent, false);
            return new AppsAdapter.ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull final AppsAdapter.ViewHolder holder, int position) {
            try {
                final CustomAds model = appsList.get(position);
                if (model != null) {
                    // Appending "" turns a null name into the text "null" rather than passing null
                    // to setText.
                    holder.tv_title.setText(model.getName() + "");
                    com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(mContext);
                    // Glide shows the placeholder drawable until the logo loads. The tile's click
                    // listener is set again on every bind because a recycled holder may now show
                    // another entry.
                    requestManager.asDrawable()
                            .load(model.getLogo_url())
                            .apply(new RequestOptions())
                            .placeholder(R.drawable.ic_logo_mp)
                            .into(holder.iv_logo);

                    // Both branches set the visibility explicitly, because a recycled holder keeps
                    // the state left by its previous entry.
                    if (model.getTrend() != null && !model.getTrend().trim().isEmpty()) {
                        if (alreadyClickedAppsList != null && alreadyClickedAppsList.size() > 0 && alreadyClickedAppsList.contains(model.getPkg())) {
                            holder.tv_lblAd.setVisibility(View.GONE);
                        } else {
                            holder.tv_lblAd.setVisibility(View.VISIBLE);
                            holder.tv_lblAd.setText(model.getTrend() + "");
                        }
                    } else
                        holder.tv_lblAd.setVisibility(View.GONE);

                    holder.lnr_main.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Example: with a tap accepted at 5000 ms, a tap at 5600 ms is dropped
                            // and a tap at 6100 ms is accepted.
                            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                                return;
                            }
                            mLastClickTime = SystemClock.elapsedRealtime();
                            openThis(CustomAdsActivity.this, model.getPkg());
                            // The click is stored in PrefManager and in memory.
                            // notifyDataSetChanged then rebinds every row, and the label on this
                            // tile disappears.
                            if (prefManager != null) {
                                prefManager.saveClickedApp(model.getPkg());
                                alreadyClickedAppsList.add(model.getPkg());
                                notifyDataSetChanged();
                            }
                        }
                    });
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Looks up the four row views once per inflated row, so binding does not search the view
         * tree again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout lnr_main;
            public RoundedImageView iv_logo;
            public TextView tv_title, tv_lblAd;

            public ViewHolder(View view) {
                super(view);
                lnr_main = view.findViewById(R.id.lnr_main);
                iv_logo = view.findViewById(R.id.iv_logo);
                tv_title = view.findViewById(R.id.tv_title);
                tv_lblAd = view.findViewById(R.id.tv_lblAd);
            }
        }
    }

    @Override
    public void onBackPressed() {
        //back navigation is disabled on this screen
    }
}
