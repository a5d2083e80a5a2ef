/*
 * Non-cancelable tip dialog built through newInstance, whose arguments carry the device id and the
 * sensor type. The sensor type picks the layout, and the checkbox saves a per-device preference.
 * The two buttons only forward to a callback supplied by the caller, which is left to close the
 * dialog.
 */
package com.valvodor.device.impl.motionsensor.ui.fragment;

import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import cn.valvodor.milebex.R;

import com.valvodor.common.ui.dialog.ControlBaseDialog;
import com.valvodor.common.ui.dialog.ViewHolder;
import com.valvodor.common.util.SpAccessor;

public class LightSettingTipFragment extends ControlBaseDialog {
    private final static String TAG = "LightSettingTipFragment";

    private RelativeLayout rlShowAgain;
    private CheckBox cbMention;
    private AppCompatTextView tvLightTurnOn, tvSettingCancle;
    public Vibrator clickVibrator;
    private LightSettingDialogCallBack mDialogCallBack;

    @Override
    public int setUpLayoutId() {
        // Arguments must be present, as newInstance sets them; without them this call throws a
        // NullPointerException. Type 0 picks the motion layout, and any other value, such as 1,
        // picks the contact layout.
        if (getArguments().getInt("sensorType") == 0) {
            return R.layout.motion_light_setting_tip;
        } else {
            return R.layout.contact_light_setting_tip;
        }
    }

    public static LightSettingTipFragment newInstance(String deviceId, int sensorType) {
        LightSettingTipFragment dialogFragment = new LightSettingTipFragment();
        Bundle bundle = new Bundle();
        bundle.putString("motionDeviceMac", deviceId);
        bundle.putInt("sensorType", sensorType);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }


    @Override
    public void convertView(ViewHolder holder, final ControlBaseDialog dialog) {
        rlShowAgain = holder.getView(R.id.rlShowAgain);
        cbMention = holder.getView(R.id.cbMention);
        tvLightTurnOn = holder.getView(R.id.tvLightTurnOn);
        tvSettingCancle = holder.getView(R.id.tvSettingCancle);

        // Saves the checkbox state in preferences on every change, keyed per device. For device id
        // "A1" the key is "MOTION_LED_TIP_KEYA1", so each sensor keeps its own flag.
        cbMention.setOnCheckedChangeListener((buttonView, isChecked) -> {
            String deviceId = getArguments().getString("motionDeviceMac");
            SpAccessor.INSTANCE.put(getActivity(), "MOTION_LED_TIP_KEY" + deviceId, isChecked);
        });

        cbMention.setClickable(true);

        // Neither button dismisses the dialog. With no callback set, a tap does nothing, so the
        // caller's cancel and confirm must close it.
        tvSettingCancle.setOnClickListener(view -> {
            if (mDialogCallBack != null) {
                mDialogCallBack.cancel();
            }
        });

        tvLightTurnOn.setOnClickListener(view -> {
            if (mDialogCallBack != null) {
                mDialogCallBack.confirm();
            }
        });
        setHeightSize(0);
        // Back presses and touches outside do not close the dialog, so closing relies on the
        // callbacks.
        setCancelable(false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void setLightSettingDialogCallBack(LightSettingDialogCallBack dialogCallBack) {
        mDialogCallBack = dialogCallBack;
    }

    public interface LightSettingDialogCallBack {
        void cancel();

        void confirm();
    }
}
