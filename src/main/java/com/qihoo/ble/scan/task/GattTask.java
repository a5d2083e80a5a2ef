package com.qihoo.ble.scan.task;

import com.qihoo.ble.scan.exception.ScanCallback2;

/**
 * Each GATT task must support writing data, a callback and closing.
 */
public abstract class GattTask extends BaseTask {
    public abstract void write(byte[] data);
    public abstract void setCallback(ScanCallback2 callback);
    public abstract void close();
}
