// Stand-in for Play services tasks (OnCompleteListener).
package d.h.b.b.i;

public interface c_2<T> {
    void onComplete(h_2<T> task);
}
