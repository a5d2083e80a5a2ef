// Stand-in for the vendor helpers com.qihoo.local.utils (not served): drops a second tap within 500 ms.
package com.qihoo.local.utils;

import android.os.SystemClock;

public class FastTimeUtils {
    private static long lastTime;

    public static synchronized boolean isFastTime() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastTime != 0 && now - lastTime < 500;
        lastTime = now;
        return fast;
    }
}
