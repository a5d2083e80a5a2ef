// Stand-in for the vendor BLE library com.qihoo.ble.scan (not served): GATT connection events.
package com.qihoo.ble.scan.callback;

import android.bluetooth.BluetoothGatt;

import com.qihoo.ble.scan.data.BleDevice;
import com.qihoo.ble.scan.exception.BleException;

public abstract class BleConnectCallback {
    public abstract void onStartConnect();

    public abstract void onConnectFail(BleDevice bleDevice, BleException exception);

    public abstract void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status);

    public abstract void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status);
}
