/*
 * Wraps a physical device, forwarding IDevice calls to it, and picks a command channel from its
 * BLE and IoT reachability.
 */
package com.valvodor.device.impl.hand.dto

import com.valvodor.connector.abs.IDevice
import com.valvodor.device.abs.bleScanned
import com.valvodor.device.abs.iotConnected
import com.valvodor.device.abs.type.IReactDevice
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdConnectType

class WoButtonDevice(val physicalDevice: PhysicalDevice) : IDevice by physicalDevice, IReactDevice {

    fun isOnline(): Boolean {
        return bleScanned || iotConnected;
    }

    /**
     * BLE wins when scanned; MQTT only when just IoT is connected; offline falls back to BLE.
     */
    fun getAvailableConnectType(): CmdConnectType {
        return if (bleScanned) {
            CmdConnectType.CMD_BLE
        } else if (iotConnected) {
            CmdConnectType.CMD_MQTT
        } else {
            CmdConnectType.CMD_BLE
        }
    }

    override val device: IDevice
        get() = physicalDevice

}
