// Stand-in for Google Mobile Ads internals: a built ad request.
package d.h.b.b.f.a;

public class yt {
    public yt(xt builder) {
    }
}
