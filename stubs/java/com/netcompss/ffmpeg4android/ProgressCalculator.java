// Stand-in for ffmpeg4android's ProgressCalculator: the percent done, read from ffmpeg's time= stats in vk.log.
package com.netcompss.ffmpeg4android;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class ProgressCalculator {

    private final String vkLogPath;

    public ProgressCalculator(String vkLogPath) {
        this.vkLogPath = vkLogPath;
    }

    /**
     * 0 before ffmpeg reports output time (or when durationSec is 0); then elapsed output time over durationSec,
     * at most 99; exactly 100 once the run's last line is in the log. fps is not needed.
     */
    public float calcProgress(int durationSec, int fps) {
        String log;
        try {
            log = new String(Files.readAllBytes(Paths.get(vkLogPath)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return 0;
        }
        if (log.contains("ffmpeg4android: ")) {
            return 100;
        }
        int at = log.lastIndexOf("time=");
        double time = at < 0 ? -1 : seconds(log, at + 5);
        if (time <= 0 || durationSec <= 0) {
            return 0;
        }
        return (float) Math.min(99, time * 100 / durationSec);
    }

    /** Parses HH:MM:SS.cc at this index; -1 if there is none (e.g. N/A or a negative time). */
    private static double seconds(String text, int index) {
        int end = index;
        while (end < text.length() && ("0123456789:.".indexOf(text.charAt(end)) >= 0)) {
            end++;
        }
        String[] parts = text.substring(index, end).split(":");
        if (parts.length != 3) {
            return -1;
        }
        try {
            return Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60 + Double.parseDouble(parts[2]);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Makes the calculator ready for the next run: nothing to reset, as each call reads the log afresh. */
    public void initCalcParamsForNextInter() {
    }
}
