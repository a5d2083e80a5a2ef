/*
 * Forwards info, warning and error messages to QILocalLogger under the tag FastBle, and drops them
 * when logging is disabled or the message is null.
 */
package com.qihoo.ble.scan.util;

import com.qihoo.local.logger.QILocalLogger;

public final class BleLogger {

    /**
     * Static and shared by all callers; logging is on until setEnabled(false) is called.
     */
    private static boolean enabled = true;
    public static void setEnabled(boolean enabled) {
        BleLogger.enabled = enabled;
    }
    public static void i(String msg) {
        if (enabled && msg != null) {
            QILocalLogger.i("FastBle", msg);
        }
    }

    public static void w(String msg) {
        if (enabled && msg != null) {
            QILocalLogger.w("FastBle", msg);
        }
    }

    public static void e(String msg) {
        if (enabled && msg != null) {
            QILocalLogger.e("FastBle", msg);
        }
    }

}
