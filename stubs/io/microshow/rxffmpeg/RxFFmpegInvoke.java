// Stand-in for RxFFmpeg (not served): RxFFmpegInvoke — runs FFmpeg command lines. The bundled FFmpeg
// library does not load here, so a command line is handed on to Debian's ffmpeg program (same
// arguments); its exit code is the command's result, -1 when it can't be started.
package io.microshow.rxffmpeg;

import android.util.Log;

import java.io.IOException;

public class RxFFmpegInvoke {
    /** The exit code of a command that could not run. */
    public static final int NOT_RUN = -1;
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();
    private boolean debug;

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    public boolean getDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public int runFFmpegCmd(String[] command) {
        if (debug) Log.d("RxFFmpegInvoke", String.join(" ", command));
        String[] line = command.clone();
        line[0] = "ffmpeg"; // the first word names the program, as in FFmpeg's own main
        try {
            Process p = new ProcessBuilder(line).redirectErrorStream(true)
                    .redirectOutput(ProcessBuilder.Redirect.DISCARD).redirectInput(ProcessBuilder.Redirect.from(new java.io.File("/dev/null"))).start();
            return p.waitFor();
        } catch (IOException e) {
            if (debug) Log.w("RxFFmpegInvoke", "ffmpeg not run: " + e);
            return NOT_RUN;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return NOT_RUN;
        }
    }
}
