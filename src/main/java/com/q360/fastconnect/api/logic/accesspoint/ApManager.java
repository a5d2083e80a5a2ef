package com.q360.fastconnect.api.logic.accesspoint;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.q360.common.module.api.bean.ScanDeviceInfo;
import com.q360.common.module.parser.SocketParser;

import java.io.File;

/**
 * Fetching a device's log over its hotspot and uploading it. Messages: 2100 device connected,
 * 1000 fetch progress (%), 1001 log file, 1002 fetch failed, 2001 upload progress (%), 2000 upload
 * done (CLogResponse), 2002 upload failed, 9 hotspot left, -1 connection failed or lost.
 */
public interface ApManager {
    void setParser(SocketParser parser);

    void observe(LifecycleOwner owner, Observer observer);

    void removeObservers(LifecycleOwner owner);

    void selectDevice(ScanDeviceInfo device);

    void connectAp(Activity activity);

    void startLogFetch();

    void uploadLog(File file, int retries);

    void cancelConnect();

    /** Leaves the device's hotspot. */
    void release();

    void reset();

    void destroy();
}
