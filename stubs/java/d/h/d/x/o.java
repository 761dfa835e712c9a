// Stand-in for Firebase Remote Config settings (FirebaseRemoteConfigSettings and its Builder).
package d.h.d.x;

public class o {

    public static class b_2 {
        /** Fetch timeout and minimum fetch interval, in seconds; they change nothing, as fetch brings no remote values. */
        public long a;
        public long b;

        public o a() {
            return new o();
        }
    }
}
