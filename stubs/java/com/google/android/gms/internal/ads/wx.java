// Stand-in for Google Mobile Ads internals: native ad options.
package com.google.android.gms.internal.ads;

public class wx {
    public wx(int version, boolean returnUrlsForImageAssets, int imageOrientation, boolean requestMultipleImages,
              int adChoicesPlacement, Object videoOptions, boolean customMuteThisAd, int mediaAspectRatio) {
    }
}
