// Stand-in for the Lottie video encoder's VideoConfig: what the recorder writes (bit rate, key-frame interval, frame rate, size, file; always H.264).
package lib.lottie.video.encoder;

import java.io.File;

public class VideoConfig {
    public final int bitRate;
    /** Seconds between key frames. */
    public final int iFrameInterval;
    public final int frameRate;
    public final int width;
    public final int height;
    public final File outputFile;

    public VideoConfig(String mime, int bitRate, int iFrameInterval, int frameRate, int width, int height, File outputFile) {
        this.bitRate = bitRate;
        this.iFrameInterval = iFrameInterval;
        this.frameRate = frameRate;
        this.width = width;
        this.height = height;
        this.outputFile = outputFile;
    }
}
