// Stand-in for Google Mobile Ads internals: the client API.
package d.h.b.b.f.a;

public class ir {
}
