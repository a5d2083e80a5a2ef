/*
 * Shows scanned devices as one button per device in a vertical layout, built from the "devices"
 * list kept in the fragment arguments. The Builder puts that list into the arguments, build
 * creates the layout and fills it, and updateDeviceList lets a running scan replace the list while
 * the dialog is open. A tap or cancel dismisses the dialog before the listener is notified.
 */
package com.q360.fastconnect.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import com.q360.common.module.api.bean.ScanDeviceInfo;
import com.q360.fastconnect.R;
import com.q360.fastconnect.api.utils.DeviceProductUtil;
import com.qihoo.local.libdialog.core.BaseDialogBuilder;
import com.qihoo.local.libdialog.core.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The devices a scan found: picking one reaches the positive listener with that ScanDeviceInfo,
 * cancelling reaches the negative listener with 1.
 */
public class FcDeviceScanDialog extends BaseDialogFragment {
    /**
     * Null until build runs; updateDeviceList checks it, so an update before then only changes the
     * arguments.
     */
    private LinearLayout list;

    public static Builder builder(Context context, FragmentManager fragmentManager) {
        return new Builder(context, fragmentManager);
    }

    @Override
    protected BaseDialogFragment.Builder build(BaseDialogFragment.Builder builder) {
        list = new LinearLayout(builder.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        // Read from the arguments rather than the builder, so the list survives the fragment being
        // recreated.
        List<ScanDeviceInfo> devices = getArguments().getParcelableArrayList("devices");
        fill(devices);
        builder.setTitle(getString(R.string.fc_scan_device_success));
        builder.setCustomView(list);
        builder.setNegativeButton(getString(R.string.fc_cancel), (View v) -> {
            dismissAllowingStateLoss();
            // Dismissed first, then notified, so the listener sees the dialog already closing.
            notifyNegative(1);
        });
        return builder;
    }

    private void fill(List<ScanDeviceInfo> devices) {
        // Rows are rebuilt from scratch on each call, so passing the list again adds no duplicate
        // buttons; null leaves the dialog empty.
        list.removeAllViews();
        if (devices == null) {
            return;
        }
        for (final ScanDeviceInfo device : devices) {
            Button row = new Button(list.getContext());
            row.setText(DeviceProductUtil.getDisplayName(device, true));
            row.setOnClickListener((View v) -> {
                dismissAllowingStateLoss();
                // Hands over the ScanDeviceInfo captured for that row, not its position.
                notifyPositive(device);
            });
            list.addView(row);
        }
    }

    public void updateDeviceList(ArrayList<ScanDeviceInfo> devices) {
        // The arguments are updated too, so a later rebuild shows the newest list.
        getArguments().putParcelableArrayList("devices", devices);
        if (list != null) {
            fill(devices);
        }
    }

    public static class Builder extends BaseDialogBuilder<Builder> {
        private ArrayList<ScanDeviceInfo> devices;

        Builder(Context context, FragmentManager fragmentManager) {
            super(context, fragmentManager, FcDeviceScanDialog.class);
        }

        public Builder setDeviceList(ArrayList<ScanDeviceInfo> devices) {
            this.devices = devices;
            return this;
        }

        @Override
        protected Builder self() {
            return this;
        }

        @Override
        protected Bundle prepareArguments() {
            Bundle args = new Bundle();
            // A null list is stored as null, and fill then shows no rows.
            args.putParcelableArrayList("devices", devices);
            return args;
        }
    }
}
