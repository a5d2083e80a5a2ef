// Stand-in for the vendor base SDK com.q360.voice.base (not served): short toasts.
package com.q360.voice.base.common.utils;

import android.content.Context;
import android.widget.Toast;

import com.q360.voice.base.AppContext;

public class ToastUtils {
    public static void appShowMsg(int resId) {
        showText(AppContext.getApplication(), AppContext.getApplication().getString(resId));
    }

    public static void appShowMsg(String msg) {
        showText(AppContext.getApplication(), msg);
    }

    public static void showText(Context context, String msg) {
        if (context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
