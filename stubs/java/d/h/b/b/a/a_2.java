// Stand-in for Google Mobile Ads (AdError): an error code and message.
package d.h.b.b.a;

public class a_2 {
    /** Code and message. */
    public final int a;
    public final String b;

    public a_2(int code, String message) {
        this.a = code;
        this.b = message;
    }
}
