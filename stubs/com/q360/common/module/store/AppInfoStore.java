// Stand-in for the vendor usage records com.q360.common.module.store (not served): pairing facts and
// events ("connect_method", "activate_fail", durations...) kept in the app's preferences
// (fc_app_info), under "<event>" or "<event>.<key>".
package com.q360.common.module.store;

import android.content.Context;
import android.os.SystemClock;

import com.q360.common.module.api.SupportMode;

public class AppInfoStore {
    private static final String FILE = "fc_app_info";
    private long startTime;

    public static void put(Context context, String event, Object value) {
        write(context, event, value);
    }

    public static void put(Context context, String event, String key, Object value) {
        write(context, event + "." + key, value);
    }

    private static void write(Context context, String name, Object value) {
        if (context == null) {
            return;
        }
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit()
                .putString(name, value == null ? "" : String.valueOf(value)).apply();
    }

    public void markStartTime() {
        startTime = SystemClock.elapsedRealtime();
    }

    /** Stores the time since markStartTime, in ms, under key. */
    public void recordTime(Context context, String key) {
        if (startTime > 0) {
            write(context, key, SystemClock.elapsedRealtime() - startTime);
        }
    }

    public void clear() {
        startTime = 0;
    }

    /** The mode a scan found devices in. */
    public void save(Context context, SupportMode mode) {
        if (mode != null) {
            write(context, "scan_mode", mode.getMode());
        }
    }
}
