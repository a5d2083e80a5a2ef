/*
 * Dialog for choosing one of three detection distances, reporting 2, 1 or 0 to a listener.
 * showFragment writes the listener and the current distance into static fields before showing a
 * new instance. convertView reads them to check the matching row, so all instances share that
 * state. Rows map to values in reverse order: the first row stands for 2 and the third for 0.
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

public class MotionSensorDistanceFragment extends ControlBaseDialog {

    private RelativeLayout rl_detective_distance1, rl_detective_distance2, rl_detective_distance3;
    private CheckBox cbDetectiveDistance1, cbDetectiveDistance2, cbDetectiveDistance3;
    public static OnMotionSensorClickListener mMotionSensorClickListener;
    /**
     * Static, so it holds the value from the most recent showFragment call for whichever instance
     * runs convertView next.
     */
    private static int distanceType;

    public static void showFragment(FragmentActivity activity, int mDistanceType, OnMotionSensorClickListener listener) {
        mMotionSensorClickListener = listener;
        distanceType = mDistanceType;
        new MotionSensorDistanceFragment().show(activity.getSupportFragmentManager());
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
        return R.layout.motion_sensor_distance;
    }

    @Override
    public void convertView(ViewHolder holder, final ControlBaseDialog dialog) {
        // A tap here closes the dialog and sends nothing to the listener.
        RelativeLayout rl_remote_menu = holder.getView(R.id.rlRemoteMenu);
        rl_remote_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rl_detective_distance1 = holder.getView(R.id.rl_detective_distance1);
        cbDetectiveDistance1 = holder.getView(R.id.cbDetectiveDistance1);
        rl_detective_distance2 = holder.getView(R.id.rl_detective_distance2);
        cbDetectiveDistance2 = holder.getView(R.id.cbDetectiveDistance2);
        rl_detective_distance3 = holder.getView(R.id.rl_detective_distance3);
        cbDetectiveDistance3 = holder.getView(R.id.cbDetectiveDistance3);
        // Must run after the three checkboxes are looked up above, because it calls setChecked on
        // them.
        updateDistanceStatus(distanceType);
        // The first row reports 2, the same value updateDistanceStatus checks it for, so reopening
        // with the reported value shows the same row checked. dismiss runs before the callback,
        // and nothing happens if the listener is null.
        rl_detective_distance1.setOnClickListener((View view) -> {
            if (mMotionSensorClickListener != null) {
                dismiss();
                mMotionSensorClickListener.motionSensorClick(2);
            }
        });
        rl_detective_distance2.setOnClickListener((View view) -> {
            if (mMotionSensorClickListener != null) {
                dismiss();
                mMotionSensorClickListener.motionSensorClick(1);
            }
        });
        // The third row reports 0. For example, showing with distanceType 1 checks the second box,
        // and tapping this row then sends 0.
        rl_detective_distance3.setOnClickListener((View view) -> {
            if (mMotionSensorClickListener != null) {
                dismiss();
                mMotionSensorClickListener.motionSensorClick(0);
            }
        });
        setHeightSize(0);
    }

    /**
     * Exactly one box ends up checked for 0, 1 or 2; any other value leaves the layout's default
     * states.
     */
    private void updateDistanceStatus(int type) {
        if (type == 2) {
            cbDetectiveDistance1.setChecked(true);
            cbDetectiveDistance2.setChecked(false);
            cbDetectiveDistance3.setChecked(false);
        } else if (type == 1) {
            cbDetectiveDistance1.setChecked(false);
            cbDetectiveDistance2.setChecked(true);
            cbDetectiveDistance3.setChecked(false);
        } else if (type == 0) {
            cbDetectiveDistance1.setChecked(false);
            cbDetectiveDistance2.setChecked(false);
            cbDetectiveDistance3.setChecked(true);
        }
    }

    public interface OnMotionSensorClickListener {
        void motionSensorClick(int type);
    }
}
