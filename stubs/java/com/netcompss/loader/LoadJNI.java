// Stand-in for ffmpeg4android's LoadJNI: runs the argument array with Debian's ffmpeg program and writes workFolder/vk.log.
package com.netcompss.loader;

import android.content.Context;

import com.netcompss.ffmpeg4android.CommandValidationException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LoadJNI {

    private static Process running;
    private static boolean stopped;

    /**
     * Runs ffmpeg with these arguments and blocks until it ends. The log gets ffmpeg's stderr and then a last
     * line "ffmpeg4android: N": 0 done, 1 failed, 2 stopped by fExit.
     */
    public void run(String[] args, String workFolder, Context context) throws CommandValidationException {
        File log = new File(workFolder, "vk.log");
        int code = 1;
        try {
            new FileOutputStream(log).close();
            validate(args);
            List<String> command = new ArrayList<>();
            command.add("ffmpeg");
            command.addAll(Arrays.asList(args));
            ProcessBuilder builder = new ProcessBuilder(command)
                    .redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null")))
                    .redirectOutput(ProcessBuilder.Redirect.DISCARD)
                    .redirectError(ProcessBuilder.Redirect.appendTo(log));
            Process process;
            synchronized (LoadJNI.class) {
                stopped = false;
                process = builder.start();
                running = process;
            }
            code = process.waitFor() == 0 ? 0 : 1;
        } catch (IOException e) {
            code = 1;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            fExit(context);
        } finally {
            synchronized (LoadJNI.class) {
                if (stopped) {
                    code = 2;
                }
                running = null;
                stopped = false;
            }
            try (OutputStream out = new FileOutputStream(log, true)) {
                out.write(("\nffmpeg4android: " + code + "\n").getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
                // the caller then reads the status as unknown
            }
        }
    }

    /** Refuses a command whose input file or output folder is missing. */
    private static void validate(String[] args) throws CommandValidationException {
        for (int i = 0; i + 1 < args.length; i++) {
            if ("-i".equals(args[i]) && !new File(args[i + 1]).isFile()) {
                throw new CommandValidationException("input file not found: " + args[i + 1]);
            }
        }
        File folder = new File(args[args.length - 1]).getAbsoluteFile().getParentFile();
        if (folder == null || !folder.isDirectory()) {
            throw new CommandValidationException("output folder not found: " + folder);
        }
    }

    /** Stops the running job, if any. */
    public void fExit(Context context) {
        synchronized (LoadJNI.class) {
            if (running != null) {
                stopped = true;
                running.destroy();
            }
        }
    }
}
