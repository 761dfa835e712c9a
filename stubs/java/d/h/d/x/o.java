// Stand-in for Firebase Remote Config settings (FirebaseRemoteConfigSettings and its Builder).
package d.h.d.x;

public class o {
    /** Fetch timeout and minimum fetch interval, in seconds. */
    public final long a;
    public final long b;

    public o(b_2 builder) {
        this.a = builder.a;
        this.b = builder.b;
    }

    public static class b_2 {
        public long a = 60L;
        public long b = 43200L;

        public o a() {
            return new o(this);
        }
    }
}
