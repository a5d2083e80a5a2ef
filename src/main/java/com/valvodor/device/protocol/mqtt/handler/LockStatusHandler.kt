/*
 * Writes lock status from an MQTT message onto a lock device and, where one exists, onto its slave
 * lock found through LockConnector. Calibration, main lock state, slave-online and battery fields
 * are set on the device. The manual-unlock flags and the mirroring into the slave depend on the
 * isMaster meta flag of each device.
 */
package com.valvodor.device.protocol.mqtt.handler

import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.lock.connect.LockConnector
import com.valvodor.device.impl.lock.enums.LockStatus
import com.valvodor.device.protocol.mqtt.model.MqttDeviceStatusData
import com.valvodor.device.protocol.mqtt.utils.toLockStatus
import com.valvodor.device.util.LowBatteryManager

internal open class LockStatusHandler : BaseStatusHandler() {
    override fun onStatusChanged(device: PhysicalDevice, data: MqttDeviceStatusData) {
        val slave = LockConnector.getSlaveDevice(device)

        val status = data.status.toLockStatus()

        status.isCalibrate?.let {
            device.setRunBoolValue(RunDataType.WO_LOCK_IS_CALIBRATION, it)
        }

        if (status.lockState != null) {
            // Both writes store status.code and run only when lockState is non-null. When no slave
            // is found, the slave status on this device mirrors its own state.
            device.setRunIntValue(RunDataType.WO_LOCK_LOCK_STATUS, status.code)
            if (slave == null) {
                device.setRunIntValue(RunDataType.WO_LOCK_SLAVE_LOCK_STATUS, status.code)
            }
        }

        status.isSlaveOnline?.let {
            device.setRunBoolValue(RunDataType.WO_LOCK_SLAVE_ONLINE, it)
        }

        // Only a coarse battery level is known here: true stores MIN_BATTERY and false stores a
        // fixed 90.
        status.isLowBattery?.let {
            if (it) {
                device.setRunIntValue(RunDataType.WO_BATTERY_LEVEL, LowBatteryManager.MIN_BATTERY)
            } else {
                device.setRunIntValue(RunDataType.WO_BATTERY_LEVEL, 90)
            }
        }

        if (device.getMeta("isMaster", false) == true) {
            status.isMasterUnlockManually?.let {
                if (it) {
                    device.setRunIntValue(RunDataType.WO_LOCK_LOCK_STATUS, LockStatus.UNLOCKED.code)
                }
            }
            status.isSlaveUnlockManually?.let {
                if (it) {
                    slave?.setRunIntValue(RunDataType.WO_LOCK_LOCK_STATUS, LockStatus.UNLOCKED.code)
                } else {
                    // When the slave was not manually unlocked, it takes this device's current
                    // lock status, which may already have been set to UNLOCKED just above.
                    slave?.setRunIntValue(RunDataType.WO_LOCK_LOCK_STATUS, device.getRunIntValue(RunDataType.WO_LOCK_LOCK_STATUS))
                }
            }
        }

        if (slave?.getMeta("isMaster", false) == true) {
            slave.setRunIntValue(RunDataType.WO_LOCK_SLAVE_LOCK_STATUS, status.code)
            slave.setRunBoolValue(RunDataType.WO_LOCK_SLAVE_ONLINE, true)
        }
    }
}
