// Stand-in for the Lottie video encoder's FrameCreator: draws each frame of a Lottie view into a bitmap, on the main thread.
package lib.lottie.video.encoder;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;

import java.util.concurrent.FutureTask;

public class FrameCreator {

    /** The number of frames of the view's animation (0 without one). */
    public final int totalFrames;
    /** The animation's frames per second. */
    public final float frameRate;
    private final LottieAnimationView view;
    private final Activity activity;
    private final int startFrame;

    public FrameCreator(LottieAnimationView view, Activity activity) {
        this.view = view;
        this.activity = activity;
        LottieComposition composition = view.getComposition();
        startFrame = composition == null ? 0 : Math.round(composition.getStartFrame());
        totalFrames = composition == null ? 0 : Math.max(0, Math.round(composition.getEndFrame()) - startFrame);
        frameRate = composition == null ? 0 : composition.getFrameRate();
    }

    /** Frame index (0 = the first) drawn at width x height; waits for the main thread when called from another. */
    public Bitmap createFrame(int index, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Runnable draw = () -> {
            view.setFrame(startFrame + index);
            Canvas canvas = new Canvas(bitmap);
            if (view.getWidth() > 0 && view.getHeight() > 0) {
                canvas.scale((float) width / view.getWidth(), (float) height / view.getHeight());
            }
            view.draw(canvas);
        };
        // runOnUiThread runs it at once when already on the main thread
        FutureTask<Void> task = new FutureTask<>(draw, null);
        activity.runOnUiThread(task);
        task.get();
        return bitmap;
    }
}
