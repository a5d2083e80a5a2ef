/*
 * A StepListener whose setters do nothing; it hides the mode-switch button and its spacer view,
 * and finishes the host activity when a step completes.
 */
package com.q360.fastconnect.ui.error;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.q360.common.module.api.bean.DeviceConfInfo2;
import com.q360.common.module.api.bean.ScanDeviceInfo;
import com.q360.fastconnect.R;

public class ConnectStepHandler implements StepListener {

    private FragmentActivity activity;

    public ConnectStepHandler(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * The step result is ignored; completion only closes the activity.
     */
    @Override
    public void onStepComplete(Object o) {
        activity.finish();
    }

    /**
     * Both ids must exist in rootView, or setVisibility is called on null and throws.
     */
    @Override
    public void updateModeViews(View rootView) {
        View btnReplaceMode = rootView.findViewById(R.id.btn_replace_mode);
        View tempView = rootView.findViewById(R.id.temp_view);
        btnReplaceMode.setVisibility(View.GONE);
        tempView.setVisibility(View.GONE);
    }

    @Override
    public void setDeviceConfInfo(DeviceConfInfo2 deviceConfInfo) {
    }

    @Override
    public void setScanDeviceInfo(ScanDeviceInfo scanDeviceInfo) {
    }

    @Override
    public void setModeIndex(int modeIndex) {
    }
}
