/*
 * Shows the product's supported pairing modes as a list of buttons and reports a tap back to the
 * calling fragment. showChangeNetModeDialog resolves the modes from the config, turns each into a
 * label and passes the labels through the Builder into the dialog's arguments. ModeListDialog
 * makes one button per label and, on a tap, sends the label and its index to every
 * IListDialogListener; the index matches the position in the array from getSupportModes, so the
 * caller maps it back through that same array.
 */
package com.q360.fastconnect.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.q360.common.module.api.SupportMode;
import com.q360.common.module.api.bean.DeviceConfInfo2;
import com.q360.fastconnect.R;
import com.q360.fastconnect.api.model.ConnectModeResolver;
import com.qihoo.local.libdialog.core.BaseDialogBuilder;
import com.qihoo.local.libdialog.core.BaseDialogFragment;
import com.qihoo.local.libdialog.iface.IListDialogListener;

/**
 * Lets the user switch the pairing mode: one row per mode of the product, the current one marked;
 * the fragment hears the picked row's index among the product's modes.
 */
public class NetModeDialogHelper {

    public static void showChangeNetModeDialog(Fragment fragment, DeviceConfInfo2 conf, SupportMode current) {
        SupportMode[] modes = ConnectModeResolver.getSupportModes(conf);
        // No modes, or a fragment without a fragment manager, shows nothing.
        if (modes == null || fragment.getFragmentManager() == null) {
            return;
        }
        String[] names = new String[modes.length];
        for (int i = 0; i < modes.length; i++) {
            // Each label is the enum constant's name, with a check mark added for the current
            // mode, e.g. current BLE gives "BLE ✓" and "BLE_AP".
            names[i] = modes[i].name() + (modes[i] == current ? " \u2713" : "");
        }
        // The fragment is set as target with code 0, and the dialog is shown under the tag
        // "netModeDialog".
        new Builder(fragment.requireContext(), fragment, names).setTargetFragment(fragment, 0).showAllowingStateLoss("netModeDialog");
    }

    public static class ModeListDialog extends BaseDialogFragment {
        @Override
        protected Builder build(Builder builder) {
            // The labels come from the arguments, so they survive the dialog being recreated.
            final String[] items = getArguments().getStringArray("items");
            LinearLayout list = new LinearLayout(builder.getContext());
            list.setOrientation(LinearLayout.VERTICAL);
            for (int i = 0; i < items.length; i++) {
                // Copied into a final local so each click handler keeps its own row's index.
                final int index = i;
                Button row = new Button(builder.getContext());
                row.setText(items[i]);
                row.setOnClickListener((View v) -> {
                    dismissAllowingStateLoss();
                    for (IListDialogListener listener : getDialogListeners(IListDialogListener.class)) {
                        // Rows were added in mode order, so this index is the mode's position in
                        // the resolved modes array.
                        listener.onListItemSelected(items[index], index, mRequestCode);
                    }
                });
                list.addView(row);
            }
            builder.setTitle(getString(R.string.change_other_net_mode));
            builder.setCustomView(list);
            return builder;
        }
    }

    static class Builder extends BaseDialogBuilder<Builder> {
        /**
         * Labels in mode order; the array is put into the arguments by prepareArguments.
         */
        private final String[] items;

        Builder(Context context, Fragment fragment, String[] items) {
            super(context, fragment.getFragmentManager(), ModeListDialog.class);
            this.items = items;
        }

        @Override
        protected Builder self() {
            return this;
        }

        @Override
        protected Bundle prepareArguments() {
            Bundle args = new Bundle();
            args.putStringArray("items", items);
            return args;
        }
    }
}
