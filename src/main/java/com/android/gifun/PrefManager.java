/*
 * Reads and writes strings in the app's private SharedPreferences file, which is named after the
 * package. Among these values is a JSON array of package names that grows through saveClickedApp.
 * Each instance opens the file and one editor in its constructor. Writes use commit, which writes
 * synchronously on the calling thread.
 */
package com.android.gifun;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class PrefManager {
    public static String KEY_CLICKED_APPS_FROM_STORE = "clickedAppsFromStore";
    public SharedPreferences pref;
    public SharedPreferences.Editor editor;
    public Context context;


    public PrefManager(Context context) {
        this.context = context;
        // pref is a new instance field and is still null at this point, so the file is opened for
        // every new instance.
        if (pref == null)
            pref = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        editor = pref.edit();
    }

    public ArrayList<String> getClickedAppsHistory() {
        Gson gson = new Gson();
        ArrayList<String> result = new ArrayList<>();
        String json = pref.getString(KEY_CLICKED_APPS_FROM_STORE, "");
        // If nothing is stored, the default is the empty string, which Gson can parse to null; the
        // check below turns that result into an empty list.
        result = gson.fromJson(json, new TypeToken<ArrayList<String>>() {
        }.getType());

        if (result == null)
            return new ArrayList<>();
        return result;
    }

    public void saveClickedApp(String packageName) {
        ArrayList<String> clickedApps = getClickedAppsHistory();
        // A name already in the list is not added again, so saving "a" twice stores ["a"]; the
        // list is still written back in both cases.
        if (clickedApps != null && !clickedApps.contains(packageName)) {
            clickedApps.add(packageName);
        }

        Gson gson = new Gson();
        String clickedAppsJson = gson.toJson(clickedApps);
        editor.putString(KEY_CLICKED_APPS_FROM_STORE, clickedAppsJson);
        editor.commit();
    }

    /**
     * A missing key returns the empty string, not null.
     */
    public String getString(String key) {
        return pref.getString(key, "");
    }

    public void setString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }
}
