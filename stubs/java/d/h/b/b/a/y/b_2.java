// Stand-in for Google Mobile Ads (InitializationStatus).
package d.h.b.b.a.y;

public class b_2 {
}
