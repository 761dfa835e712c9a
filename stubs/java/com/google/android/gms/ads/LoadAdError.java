// Stand-in for Google Mobile Ads (LoadAdError): why a load failed; the stand-in never loads an ad.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    /** The error every load reports. */
    public static LoadAdError noFill() {
        return new LoadAdError(3, "No ad to show.");
    }

    public LoadAdError(int code, String message) {
        super(code, message);
    }

    /** None, as no ad server answered. */
    public Object getResponseInfo() {
        return null;
    }
}
