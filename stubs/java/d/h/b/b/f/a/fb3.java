// Stand-in for Google Mobile Ads internals: a value type app.util.Utils names.
package d.h.b.b.f.a;

public class fb3 {
}
