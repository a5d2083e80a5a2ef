/*
 * Dialog that lets the user pick one of two curtain modes and reports 0 or 1 to a listener.
 * showFragment stores the listener and the current mode in static fields before showing a new
 * instance. convertView then reads them to pre-check the matching box. Because these fields are
 * static, every instance shares them and the latest showFragment call wins.
 */
package com.valvodor.device.impl.motionsensor.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import cn.valvodor.milebex.R;

import com.valvodor.common.ui.dialog.ControlBaseDialog;
import com.valvodor.common.ui.dialog.ViewHolder;

public class MotionCurtainModeFragment extends ControlBaseDialog {
    private RelativeLayout rlCurtainPerMode;
    private RelativeLayout rlCurtainSilentMode;
    private CheckBox cbCurtainPerMode;
    private CheckBox cbCurtainSlientMode;
    public static OnMotionSensorClickListener mMotionSensorClickListener;
    /**
     * Static, so it keeps the last value passed to showFragment, and any instance built later
     * reads that same value.
     */
    private static int moitonModeType;

    public static void showFragment(FragmentActivity activity, int mMoitonModeType, OnMotionSensorClickListener listener) {
        mMotionSensorClickListener = listener;
        moitonModeType = mMoitonModeType;
        new MotionCurtainModeFragment().show(activity.getSupportFragmentManager());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.motion_curtain_mode;
    }

    @Override
    public void convertView(ViewHolder holder, final ControlBaseDialog dialog) {
        // Tapping this container closes the dialog without notifying the listener.
        RelativeLayout rl_remote_menu = holder.getView(R.id.rlRemoteMenu);
        rl_remote_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rlCurtainPerMode = holder.getView(R.id.rlCurtainPerMode);
        cbCurtainPerMode = holder.getView(R.id.cbCurtainPerMode);
        rlCurtainSilentMode = holder.getView(R.id.rlCurtainSilentMode);
        cbCurtainSlientMode = holder.getView(R.id.cbCurtainSlientMode);
        updateDistanceStatus(moitonModeType);

        // Dismisses first, then reports 0 for the first row. With a null listener, the tap neither
        // closes the dialog nor reports anything.
        rlCurtainPerMode.setOnClickListener((View view) -> {
            if (mMotionSensorClickListener != null) {
                dismiss();
                mMotionSensorClickListener.motionSensorClick(0);
            }
        });

        // The second row reports 1, with the same order and the same null check.
        rlCurtainSilentMode.setOnClickListener((View view) -> {
            if (mMotionSensorClickListener != null) {
                dismiss();
                mMotionSensorClickListener.motionSensorClick(1);
            }
        });
        setHeightSize(0);
    }

    /**
     * Mode 0 checks the first box and mode 1 checks the second; any other value leaves both boxes
     * as the layout set them.
     */
    private void updateDistanceStatus(int type) {
        if (type == 0) {
            cbCurtainPerMode.setChecked(true);
            cbCurtainSlientMode.setChecked(false);
        } else if (type == 1) {
            cbCurtainPerMode.setChecked(false);
            cbCurtainSlientMode.setChecked(true);
        }
    }

    public interface OnMotionSensorClickListener {
        void motionSensorClick(int type);
    }
}
