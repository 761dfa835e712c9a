// Stand-in for Google Mobile Ads internals: the loader an AdLoader sends its requests to.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface RemoteAdLoader {
    /** loadAd(request). */
    void j0(yt request) throws RemoteException;
}
