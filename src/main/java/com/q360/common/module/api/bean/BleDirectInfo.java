package com.q360.common.module.api.bean;

import android.bluetooth.BluetoothDevice;

/**
 * A device picked on the classic Bluetooth page and the bind code fetched for it.
 */
public class BleDirectInfo {
    public BluetoothDevice device;
    public String code;
}
