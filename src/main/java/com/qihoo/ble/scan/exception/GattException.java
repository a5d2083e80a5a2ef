/*
 * Wraps a failed GATT status integer under code 101; the status is exposed only through toString,
 * which puts it before the base text.
 */
package com.qihoo.ble.scan.exception;

/**
 * 蓝牙GATT状态执行异常
 */

public class GattException extends BleException {

    private int gattStatus;


    public GattException(int gattStatus) {
        super(101,"Gatt Exception Occurred! ");
        this.gattStatus = gattStatus;
    }

    @Override
    public String toString() {
        return "GattException{" +
                "gattStatus=" + gattStatus +
                "} " + super.toString();
    }
}
