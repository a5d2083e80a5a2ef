// Stand-in for the vendor logger com.q360.common.module.LogPrinter (not served): logs to logcat
// and, once init has named a folder, appends each line to <folder>/sdk/fc_sdk.log.
package com.q360.common.module;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogPrinter {
    private static final String TAG = "FastConnect";
    private static boolean debug;
    private static String rootDir = "";

    public static void init(Context context, boolean isDebug, String logPath) {
        debug = isDebug;
        rootDir = logPath == null ? "" : logPath;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static String getRootDir() {
        return rootDir;
    }

    public static String getLogDir() {
        return new File(rootDir, "sdk").getAbsolutePath();
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
        write("D", tag, msg);
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
        write("I", tag, msg);
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
        write("E", tag, msg);
    }

    private static synchronized void write(String level, String tag, String msg) {
        if (rootDir.isEmpty()) {
            return;
        }
        File dir = new File(getLogDir());
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        try (FileWriter writer = new FileWriter(new File(dir, "fc_sdk.log"), true)) {
            writer.write(time + " " + level + "/" + tag + ": " + msg + "\n");
        } catch (IOException ignored) {
        }
    }
}
