// Stand-in for Google Mobile Ads internals: the loader an AdLoader sends its requests to.
package d.h.b.b.f.a;

import android.os.RemoteException;

public interface RemoteAdLoader {
    /** loadAd(request). */
    void j0(yt request) throws RemoteException;
}
