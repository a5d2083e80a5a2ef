// Stand-in for the Tuya SDK (not served): ITuyaHomeDeviceStatusListener.
package com.tuya.smart.home.sdk.api;

public interface ITuyaHomeDeviceStatusListener {
    void onDeviceStatusChanged(String devId, boolean online);

    void onDeviceInfoUpdate(String devId);

    void onDeviceDpUpdate(String devId, String dpStr);
}
