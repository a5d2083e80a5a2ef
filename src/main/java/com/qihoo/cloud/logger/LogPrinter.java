/*
 * Writes debug lines under a fixed tag and error lines under the caller's tag.
 */
package com.qihoo.cloud.logger;

import android.util.Log;

/**
 * Logcat output of the cloud logger.
 */
public class LogPrinter {
    private static final String TAG = "QCloudLogger";

    public static void d(String msg) {
        // String.valueOf prints a null message as "null".
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
