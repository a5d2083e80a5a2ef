/*
 * Picks BLE or MQTT as the transport for a device command. BLE_ONLY and MQTT_ONLY are fixed. The
 * two *_FIRST strategies check the device's BLE scan and IoT connection state, and use their
 * preferred transport when neither holds.
 */
package com.valvodor.device.impl.keypad.dto

import com.valvodor.connector.abs.IDevice
import com.valvodor.device.abs.getBleScanned
import com.valvodor.device.abs.getIotConnected
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdConnectType

enum class ConnectStrategy {
    BLE_ONLY,
    MQTT_ONLY {
        override fun getConnectType(device: PhysicalDevice) = CmdConnectType.CMD_MQTT
    },
    BLE_FIRST {
        override fun getConnectType(device: PhysicalDevice): CmdConnectType {
            // This assumes that every PhysicalDevice passed in also implements IDevice, or the
            // cast throws ClassCastException.
            device as IDevice
            return if (device.getBleScanned()) {
                CmdConnectType.CMD_BLE
            } else if (device.getIotConnected()) {
                CmdConnectType.CMD_MQTT
            } else {
                // A device that is neither scanned nor IoT-connected still gets BLE, the preferred
                // transport.
                CmdConnectType.CMD_BLE
            }
        }
    },
    MQTT_FIRST {
        override fun getConnectType(device: PhysicalDevice): CmdConnectType {
            device as IDevice
            return if (device.getIotConnected()) {
                CmdConnectType.CMD_MQTT
            } else if (device.getBleScanned()) {
                CmdConnectType.CMD_BLE
            } else {
                CmdConnectType.CMD_MQTT
            }
        }
    };

    open fun getConnectType(device: PhysicalDevice) = CmdConnectType.CMD_BLE
}
