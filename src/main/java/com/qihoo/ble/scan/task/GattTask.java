/*
 * Abstract task whose subclasses take outgoing bytes, receive a BleException and implement close.
 */
package com.qihoo.ble.scan.task;

import com.qihoo.ble.scan.exception.BleException;

public abstract class GattTask extends BaseTask {
    public abstract void write(byte[] data);
    public abstract void setCallback(BleException callback);
    public abstract void close();
}
