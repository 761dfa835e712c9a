// Stand-in for Google Mobile Ads (VideoController and its VideoLifecycleCallbacks).
package d.h.b.b.a;

public class r {
    public abstract static class a_2 {
        /** onVideoEnd. */
        public void a() {
        }
    }
}
