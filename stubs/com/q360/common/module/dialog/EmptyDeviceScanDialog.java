// Stand-in for the vendor dialog com.q360.common.module.dialog (not served): "no device found" after
// a Wi-Fi scan: retry (positive), give up (negative) or see how to find the device (neutral).
package com.q360.common.module.dialog;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.q360.fastconnect.R;
import com.qihoo.local.libdialog.fragment.SimpleDialogFragment;

public class EmptyDeviceScanDialog extends SimpleDialogFragment {
    public static SimpleDialogBuilder createBuilder(Context context, FragmentManager fragmentManager) {
        return new SimpleDialogBuilder(context, fragmentManager, EmptyDeviceScanDialog.class)
                .setMessage(R.string.fc_not_scanned_device)
                .setPositiveButtonText(R.string.fc_retry)
                .setNegativeButtonText(R.string.fc_cancel)
                .setNeutralButtonText(context.getString(R.string.fc_start_wifi_search));
    }
}
