package com.q360.fastconnect.mvp.view;

import android.bluetooth.BluetoothDevice;

import com.q360.common.module.api.bean.ScanDeviceInfo;
import com.q360.fastconnect.api.bean.FCResDeviceCodeInfo;
import com.q360.voice.base.mvp.MvpView;
import com.q360.voice.base.retrofit.api.Error;

import java.util.List;

/**
 * The classic Bluetooth page: devices found, the end of the search, and the bind code for the
 * device picked.
 */
public interface BluetoothBindView extends MvpView {
    void onScanResultList(List<ScanDeviceInfo> devices);

    void onScanFinish(int code, String msg);

    void onDeviceCode(BluetoothDevice device, FCResDeviceCodeInfo code);

    void onBindError(Error error);
}
