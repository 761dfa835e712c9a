// Stand-in for Google Mobile Ads internals: native ad options.
package d.h.b.b.f.a;

public class wx {
    public wx(int version, boolean returnUrlsForImageAssets, int imageOrientation, boolean requestMultipleImages,
              int adChoicesPlacement, Object videoOptions, boolean customMuteThisAd, int mediaAspectRatio) {
    }
}
