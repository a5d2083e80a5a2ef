/*
 * Abstract task declaring hooks for a BleException and an integer priority.
 */
package com.qihoo.ble.scan.task;

import com.qihoo.ble.scan.exception.BleException;

public abstract class ScanTask extends BaseTask {
    public abstract void setCallback(BleException callback);
    public abstract void setPriority(int priority);
}
