/*
 * Reports a failed GATT connection under code 101, keeping the platform BluetoothGatt handle and
 * its status so that toString can print both ahead of the base text.
 */
package com.qihoo.ble.scan.exception;

import android.bluetooth.BluetoothGatt;

/**
 * 连接GATT失败的异常
 */
public class GattConnectException extends BleException {

    private int gattStatus;
    private BluetoothGatt bluetoothGatt;

    public GattConnectException(BluetoothGatt gatt, int status) {
        // Same code and message as GattException, so callers tell the two apart by type.
        super(101,"Gatt Exception Occurred! ");
        this.bluetoothGatt = gatt;
        this.gattStatus = status;
    }


    @Override
    public String toString() {
        return "ConnectException{" +
                "gattStatus=" + gattStatus +
                ", bluetoothGatt=" + bluetoothGatt +
                "} " + super.toString();
    }
}
