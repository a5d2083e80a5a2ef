/*
 * Listener that is handed a WoBleDevice when that device connects or disconnects.
 */
package com.valvodor.common.ble

import com.valvodor.common.ble.dto.WoBleDevice

interface BleCallback {
    /**
     * 连接成功
     */
    fun onDeviceConnected(device: WoBleDevice)
    /**
     * 断开连接
     */
    fun onDeviceDisconnected(device: WoBleDevice)
}
