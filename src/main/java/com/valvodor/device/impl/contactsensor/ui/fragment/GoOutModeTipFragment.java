package com.valvodor.device.impl.contactsensor.ui.fragment;

import android.os.Bundle;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatTextView;

import cn.valvodor.milebex.R;

import com.valvodor.common.ui.dialog.ControlBaseDialog;
import com.valvodor.common.ui.dialog.ViewHolder;
import com.valvodor.common.util.SpAccessor;

/**
 * Explains go-out mode when its settings page opens. Ticking "don't show again" stores
 * CONTACT_GO_OUT_TIP_KEY for this device, which the page checks before showing the tip.
 */
public class GoOutModeTipFragment extends ControlBaseDialog {

    public static GoOutModeTipFragment newInstance(String deviceId) {
        GoOutModeTipFragment dialogFragment = new GoOutModeTipFragment();
        Bundle bundle = new Bundle();
        bundle.putString("contactDeviceMac", deviceId);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.contact_go_out_mode_tip;
    }

    @Override
    public void convertView(ViewHolder holder, final ControlBaseDialog dialog) {
        CheckBox cbMention = holder.getView(R.id.cbMention);
        AppCompatTextView tvGoOutModeOK = holder.getView(R.id.tvGoOutModeOK);
        cbMention.setOnCheckedChangeListener((buttonView, isChecked) -> {
            String deviceId = getArguments().getString("contactDeviceMac");
            SpAccessor.INSTANCE.put(getActivity(), "CONTACT_GO_OUT_TIP_KEY" + deviceId, isChecked);
        });
        tvGoOutModeOK.setOnClickListener(view -> dismiss());
        setHeightSize(0);
        setCancelable(false);
    }
}
