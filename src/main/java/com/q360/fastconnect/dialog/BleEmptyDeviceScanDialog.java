package com.q360.fastconnect.dialog;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.q360.fastconnect.R;
import com.qihoo.local.libdialog.fragment.SimpleDialogFragment;

/**
 * "No device found" after a BLE scan: retry (positive), give up (negative) or open the help (neutral).
 */
public class BleEmptyDeviceScanDialog extends SimpleDialogFragment {
    public static SimpleDialogBuilder createBuilder(Context context, FragmentManager fragmentManager) {
        return new SimpleDialogBuilder(context, fragmentManager, BleEmptyDeviceScanDialog.class)
                .setMessage(R.string.fc_not_scanned_device)
                .setPositiveButtonText(R.string.fc_retry)
                .setNegativeButtonText(R.string.fc_cancel)
                .setNeutralButtonText(context.getString(R.string.fc_unreceived_sound));
    }
}
