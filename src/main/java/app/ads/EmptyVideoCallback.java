package app.ads;

import com.google.android.gms.ads.VideoController;

/**
 * Overrides onVideoEnd() with an empty body, so this callback does nothing.
 */
public final class EmptyVideoCallback extends VideoController.VideoLifecycleCallbacks {
    @Override
    public void onVideoEnd() {}
}
