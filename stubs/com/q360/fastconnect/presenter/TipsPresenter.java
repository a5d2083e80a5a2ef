// Stand-in for the vendor tips com.q360.fastconnect.presenter (not served): the hotspot name to
// look for in the system Wi-Fi list: "<prefix>-<pk>-…".
package com.q360.fastconnect.presenter;

import android.text.TextUtils;

import com.q360.common.module.api.bean.DeviceConfInfo2;

public class TipsPresenter {
    private DeviceConfInfo2 deviceInfo;

    public void setDeviceInfo(DeviceConfInfo2 deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public String getTipText(String pk) {
        String prefix = deviceInfo != null && !TextUtils.isEmpty(deviceInfo.getPrefix()) ? deviceInfo.getPrefix() : "FCxx";
        return prefix + "-" + (pk == null ? "" : pk) + "-\u2026";
    }
}
