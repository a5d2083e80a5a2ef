// Stand-in for the Tuya SDK (not served): L — the SDK's log.
package com.tuya.smart.android.common.utils;

import android.util.Log;

public class L {
    private static boolean logSwitcher = true;

    public static void setLogSwitcher(boolean on) {
        logSwitcher = on;
    }

    public static void d(String tag, String msg) {
        if (logSwitcher) Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (logSwitcher) Log.w(tag, msg);
    }
}
