/*
 * Copies the fields of a status payload, decoded by toFan2Status, into the device's run data. Each
 * field is written only when it is present, so a field missing from a message leaves the earlier
 * run value as it was.
 */
package com.valvodor.device.protocol.mqtt.handler

import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.protocol.mqtt.model.MqttDeviceStatusData
import com.valvodor.device.protocol.mqtt.utils.toFan2Status

class Fan2StatusHandler : BaseStatusHandler() {
    override fun onStatusChanged(device: PhysicalDevice, data: MqttDeviceStatusData) {
        val fan2Status = data.status.toFan2Status()
        // Only the exact string "on" counts as true; any other value, "ON" included, stores false.
        // The oscillation fields below follow the same rule.
        fan2Status.power?.let { device.setRunBoolValue(RunDataType.WO_SWITCH_STATUS, it == "on") }
        // The null check is on the raw field, but the stored value comes from parseMode() on the
        // whole status object, as do parseNightStatus() and isCharge() below.
        fan2Status.mode?.let { device.setRunIntValue(RunDataType.WO_WORK_MODE, fan2Status.parseMode()) }
        fan2Status.nightStatus?.let { device.setRunIntValue(RunDataType.WO_FAN2_NIGHT_LIGHT_STATUS, fan2Status.parseNightStatus()) }
        fan2Status.oscillation?.let { device.setRunBoolValue(RunDataType.WO_FAN2_HORIZONTAL_SHAKE_STATUS, it == "on") }
        fan2Status.verticalOscillation?.let { device.setRunBoolValue(RunDataType.WO_FAN2_VERTICAL_SHAKE_STATUS, it == "on") }
        fan2Status.chargingStatus?.let { device.setRunBoolValue(RunDataType.WO_CHARGE_STATUS, fan2Status.isCharge()) }
        fan2Status.battery?.let { device.setRunIntValue(RunDataType.WO_BATTERY_LEVEL, it) }
    }
}
