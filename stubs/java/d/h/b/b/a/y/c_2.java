// Stand-in for Google Mobile Ads (OnInitializationCompleteListener).
package d.h.b.b.a.y;

public interface c_2 {
    void a(b_2 status);
}
