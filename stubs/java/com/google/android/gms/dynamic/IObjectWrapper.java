// Stand-in for Play services' IObjectWrapper (gms dynamic): an object handed across a binder.
package com.google.android.gms.dynamic;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IObjectWrapper extends IInterface {

    abstract class Stub extends Binder implements IObjectWrapper {
        /** The binder itself when it is local, else a wrapper around it; null for null. */
        public static IObjectWrapper asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            return binder instanceof IObjectWrapper ? (IObjectWrapper) binder : () -> binder;
        }
    }
}
