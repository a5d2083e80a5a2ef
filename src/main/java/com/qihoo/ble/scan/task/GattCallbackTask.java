/*
 * Abstract task declaring hooks that receive a BleException and an MTU value.
 */
package com.qihoo.ble.scan.task;

import com.qihoo.ble.scan.exception.BleException;

public abstract class GattCallbackTask extends BaseTask {
    public abstract void setCallback(BleException callback);
    public abstract void setMtu(int mtu);
}
