// Stand-in for Google Mobile Ads internals: the mediation adapter creator.
package d.h.b.b.f.a;

public class l60 {
}
