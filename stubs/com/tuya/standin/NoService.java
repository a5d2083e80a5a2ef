// Stand-in helper for the Tuya SDK stand-ins (not part of Tuya's API): what a host without the Tuya cloud answers.
package com.tuya.standin;

import android.app.ActivityThread;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class NoService {
    public static final String CODE = "-1";
    public static final String MESSAGE = "Tuya service not available here";
    /** errCode of the camera (P2P / cloud video) callbacks: no session could be opened. */
    public static final int NO_SESSION = -1;

    private static Handler handler;

    private NoService() {
    }

    /** The application, as the SDK keeps it after init. */
    public static Context context() {
        return ActivityThread.currentApplication();
    }

    /** Callbacks are answered later on the main thread, as the SDK's network answers are. */
    public static void post(Object callback, Runnable answer) {
        if (callback == null) return;
        if (handler == null) handler = new Handler(Looper.getMainLooper());
        handler.post(answer);
    }
}
