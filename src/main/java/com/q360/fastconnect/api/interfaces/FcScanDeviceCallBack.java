package com.q360.fastconnect.api.interfaces;

import com.q360.common.module.api.bean.ScanDeviceInfo;

import java.util.List;

/**
 * Devices a scan found, and the end of the scan (0, or an error code and message).
 */
public interface FcScanDeviceCallBack {
    void onScanResultList(List<ScanDeviceInfo> list);

    void onScanFinish(int code, String msg);
}
