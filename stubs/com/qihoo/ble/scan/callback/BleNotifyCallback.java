// Stand-in for the vendor BLE library com.qihoo.ble.scan (not served): notification events.
package com.qihoo.ble.scan.callback;

import com.qihoo.ble.scan.exception.BleException;

public abstract class BleNotifyCallback {
    public abstract void onNotifySuccess();

    public abstract void onNotifyFailure(BleException exception);

    public abstract void onCharacteristicChanged(byte[] data);
}
