package com.q360.fastconnect.api.interfaces;

import com.q360.common.module.api.bean.ScanDeviceInfo;

import java.util.List;

/**
 * Devices of supported products the background auto scan found.
 */
public interface AutoScanDeviceCallBack {
    void onScanDevices(List<ScanDeviceInfo> devices);
}
