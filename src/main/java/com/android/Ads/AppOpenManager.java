package com.android.Ads;

/**
 * App-open ad state. Only the flag is used: it is set whenever the app sends the user to another
 * app (share, store, mail) or an ad is tapped, so the return to the app shows no app-open ad.
 */
public class AppOpenManager {
    public static boolean skipNextShow;
}
