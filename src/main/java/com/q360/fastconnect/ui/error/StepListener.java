/*
 * Contract for error-page step handlers: callers push in the device config, scan info and mode
 * index, then ask the handler to adjust the views and to act on the step result.
 */
package com.q360.fastconnect.ui.error;

import android.view.View;

import com.q360.common.module.api.bean.DeviceConfInfo2;
import com.q360.common.module.api.bean.ScanDeviceInfo;

public interface StepListener<T> {
    void setDeviceConfInfo(DeviceConfInfo2 deviceConfInfo);

    void setScanDeviceInfo(ScanDeviceInfo scanDeviceInfo);

    void setModeIndex(int modeIndex);

    void updateModeViews(View rootView);

    void onStepComplete(T t);
}
