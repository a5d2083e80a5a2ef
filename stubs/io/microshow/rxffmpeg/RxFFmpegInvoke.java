// Stand-in for RxFFmpeg (not served): RxFFmpegInvoke — runs FFmpeg command lines; FFmpeg is a native library that does not load here, so every command fails.
package io.microshow.rxffmpeg;

import android.util.Log;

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
        if (debug) Log.w("RxFFmpegInvoke", "no FFmpeg here, not run: " + String.join(" ", command));
        return NOT_RUN;
    }
}
