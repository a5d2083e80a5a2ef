package com.qihoo.smarthome.sweeper;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

/**
 * Map SDK log. Lines go to logcat under "CLog" (or the given tag); once a map view has handed over
 * its channel they are also passed to Flutter as "nativeLog", so the Dart side can keep them in
 * its log file.
 */
public class CLog {
    private static final String TAG = "CLog";
    private static MethodChannel sMethodChannel;
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public static void setMethodChannel(MethodChannel methodChannel) {
        sMethodChannel = methodChannel;
    }

    public static void v(String msg) {
        log(Log.VERBOSE, TAG, msg);
    }

    public static void d(String msg) {
        log(Log.DEBUG, TAG, msg);
    }

    public static void d(String tag, String msg) {
        log(Log.DEBUG, tag, msg);
    }

    public static void e(String msg) {
        log(Log.ERROR, TAG, msg);
    }

    public static void e(String tag, String msg) {
        log(Log.ERROR, tag, msg);
    }

    private static void log(int level, String tag, String msg) {
        Log.println(level, tag, String.valueOf(msg));
        final MethodChannel channel = sMethodChannel;
        if (channel != null) {
            final Map<String, Object> args = new HashMap<>();
            args.put("level", level);
            args.put("tag", tag);
            args.put("msg", msg);
            // Channels are only called on the main thread; map data is handled on io threads.
            sMainHandler.post(() -> channel.invokeMethod("nativeLog", args));
        }
    }
}
