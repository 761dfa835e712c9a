// Stand-in for Google Mobile Ads (LoadAdError): why a load failed; the stand-in never loads an ad.
package d.h.b.b.a;

public class m extends a_2 {

    /** The error every load reports. */
    public static m noFill() {
        return new m(3, "No ad to show.");
    }

    public m(int code, String message) {
        super(code, message);
    }

    /** getResponseInfo(): none, as no ad server answered. */
    public Object c() {
        return null;
    }
}
