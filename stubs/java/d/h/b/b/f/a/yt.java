// Stand-in for Google Mobile Ads internals: a built ad request.
package d.h.b.b.f.a;

import java.util.HashSet;
import java.util.Set;

public class yt {
    public final Set<String> testDevices;

    public yt(xt builder) {
        this.testDevices = new HashSet<>(builder.d);
    }
}
