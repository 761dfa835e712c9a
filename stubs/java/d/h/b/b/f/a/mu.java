// Stand-in for Google Mobile Ads internals: the placeholder behind a loader that could not be built.
package d.h.b.b.f.a;

public class mu {
}
