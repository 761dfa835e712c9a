// Stand-in for Play services' IObjectWrapper (gms dynamic): an object handed across a binder.
package d.h.b.b.d;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface a_2 extends IInterface {

    abstract class a_3 extends Binder implements a_2 {
        /** asInterface: the binder itself when it is local, else a wrapper around it; null for null. */
        public static a_2 z0(IBinder binder) {
            if (binder == null) {
                return null;
            }
            return binder instanceof a_2 ? (a_2) binder : () -> binder;
        }
    }
}
