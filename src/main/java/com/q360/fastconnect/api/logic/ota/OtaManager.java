package com.q360.fastconnect.api.logic.ota;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.q360.common.module.api.bean.ScanDeviceInfo;
import com.q360.common.module.parser.SocketParser;
import com.q360.fastconnect.api.interfaces.FcScanDeviceCallBack;

import java.util.ArrayList;

/**
 * Offline firmware upgrade over a device's hotspot. Messages: 2100 connected, 10007 the device's
 * OTA info, 10000 transfer progress, 10001 file sent, 10002 file failed, 10006 install state,
 * 10003 all done, 10004 already up to date, 10005 device error, -1 connection lost.
 */
public interface OtaManager {
    void setParser(SocketParser parser);

    void observe(LifecycleOwner owner, Observer observer);

    void removeObservers(LifecycleOwner owner);

    void startOta(FragmentActivity activity, String pk, String sn, FcScanDeviceCallBack callBack);

    void startOtaByName(FragmentActivity activity, String scanName, FcScanDeviceCallBack callBack);

    void setScanDevice(ScanDeviceInfo device);

    /** Joins the chosen device's hotspot. */
    void startScan(FragmentActivity activity);

    /** Connects to the device and transfers these files, group by group. */
    void setTransFiles(ArrayList<UpdateFileInfo> files);

    void disconnect();

    void stopUpgrade();

    void stopScanTask();

    void destroy();
}
