// Stand-in for the Tuya SDK (not served): SafeHandler — a Handler that stops delivering once destroyed.
package com.tuya.smart.android.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class SafeHandler extends Handler {
    private Handler.Callback callback;

    public SafeHandler(Looper looper, Handler.Callback callback) {
        super(looper);
        this.callback = callback;
    }

    public SafeHandler(Context context, Handler.Callback callback) {
        this(context.getMainLooper(), callback);
    }

    @Override
    public void handleMessage(Message msg) {
        if (callback != null) callback.handleMessage(msg);
    }

    public void destroy() {
        callback = null;
        removeCallbacksAndMessages(null);
    }
}
