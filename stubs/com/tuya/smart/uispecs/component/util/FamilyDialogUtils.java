// Stand-in for the Tuya SDK (not served): FamilyDialogUtils.
package com.tuya.smart.uispecs.component.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;

public class FamilyDialogUtils {
    /** A listener answering true closes the dialog. */
    public static Dialog showConfirmAndCancelDialog(Context context, String title, String message, String confirmText, String cancelText, boolean cancelable, BooleanConfirmAndCancelListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(cancelable);
        if (!TextUtils.isEmpty(confirmText)) builder.setPositiveButton(confirmText, null);
        if (!TextUtils.isEmpty(cancelText)) builder.setNegativeButton(cancelText, null);
        AlertDialog dialog = builder.create();
        dialog.setOnShowListener(d -> {
            if (!TextUtils.isEmpty(confirmText)) dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
                if (listener == null || listener.onConfirm(dialog)) dialog.dismiss();
            });
            if (!TextUtils.isEmpty(cancelText)) dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(v -> {
                if (listener == null || listener.onCancel(dialog)) dialog.dismiss();
            });
        });
        dialog.show();
        return dialog;
    }
}
