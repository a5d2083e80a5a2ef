// Stand-in for the vendor base SDK com.q360.voice.base (not served): a progress dialog helper.
package com.q360.voice.base.common;

import android.app.Activity;
import android.app.ProgressDialog;

public class DialogHelper {
    public static ProgressDialog showProgress(Activity activity, String message, boolean cancelable) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.show();
        return dialog;
    }

    public static void dismissProgress(ProgressDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
