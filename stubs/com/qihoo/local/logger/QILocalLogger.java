// Stand-in for the vendor logger com.qihoo.local.logger (not served): writes to android.util.Log.
package com.qihoo.local.logger;

import android.util.Log;

public class QILocalLogger {
    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
