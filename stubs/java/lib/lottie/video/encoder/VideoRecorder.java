// Stand-in for the Lottie video encoder's VideoRecorder: writes every frame as a PNG, then encodes them with Debian's ffmpeg (H.264).
package lib.lottie.video.encoder;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Draws each of the FrameCreator's frames as a numbered PNG in a new cache folder, calling the
 * activity's updateProgress by reflection after each one. It then has the ffmpeg program encode
 * them with libx264, rounding the size down to even numbers. Any exception sets the flag that
 * hasError returns, and the frame files and folder are deleted afterwards.
 */
public class VideoRecorder {

    private final VideoConfig config;
    private final FrameCreator frameCreator;
    private boolean error;

    public VideoRecorder(VideoConfig config, FrameCreator frameCreator) {
        this.config = config;
        this.frameCreator = frameCreator;
    }

    /**
     * Records the whole animation into the config's file; blocks, so call it off the main thread. After each
     * frame it calls the activity's public updateProgress(int frameCount, boolean true).
     */
    public void record(Activity activity) {
        File frames = new File(activity.getCacheDir(), "frames_" + System.nanoTime());
        try {
            int count = frameCreator.totalFrames;
            if (count <= 0 || config.width <= 1 || config.height <= 1 || !frames.mkdirs()) {
                throw new IOException("nothing to record");
            }
            Method progress = activity.getClass().getMethod("updateProgress", int.class, boolean.class);
            for (int i = 0; i < count; i++) {
                Bitmap bitmap = frameCreator.createFrame(i, config.width, config.height);
                try (OutputStream out = new FileOutputStream(new File(frames, String.format(Locale.US, "f%05d.png", i)))) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                bitmap.recycle();
                progress.invoke(activity, i + 1, true);
            }
            Process process = new ProcessBuilder("ffmpeg", "-y", "-v", "error",
                    "-framerate", String.valueOf(frameCreator.frameRate), "-i", new File(frames, "f%05d.png").getPath(),
                    "-vf", "scale=" + (config.width & ~1) + ":" + (config.height & ~1),
                    "-c:v", "libx264", "-pix_fmt", "yuv420p", "-b:v", String.valueOf(config.bitRate),
                    "-g", String.valueOf(config.iFrameInterval * config.frameRate),
                    "-r", String.valueOf(config.frameRate), config.outputFile.getPath())
                    .redirectErrorStream(true).start();
            String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (process.waitFor() != 0 || !config.outputFile.isFile()) {
                throw new IOException("ffmpeg failed: " + output);
            }
        } catch (Exception e) {
            Log.e("VideoRecorder", "recording failed", e);
            error = true;
        } finally {
            File[] files = frames.listFiles();
            for (int i = 0; files != null && i < files.length; i++) {
                files[i].delete();
            }
            frames.delete();
        }
    }

    /** True when the last record() failed. */
    public boolean hasError() {
        return error;
    }
}
