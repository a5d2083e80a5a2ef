/*
 * Decodes a keypad's hex status string into bytes and applies them to a WoKeypadDevice proxy kept
 * in the device's run data. The proxy is reused, or built reflectively on the first message, and
 * then receives the battery from byte 0 and the alarm flags from bytes 1 and 2. A payload without
 * a status string changes nothing.
 */
package com.valvodor.device.protocol.mqtt.handler

import com.valvodor.common.util.HexUtil
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.setBattery
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.keypad.dto.WoKeypadDevice
import com.valvodor.device.protocol.mqtt.model.MqttDeviceStatusData
import com.valvodor.device.protocol.mqtt.utils.toKeypadStatus
import com.valvodor.device.util.getInt
import java.lang.reflect.InvocationTargetException

class KeypadStatusHandler : BaseStatusHandler() {
    @Throws(
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    /**
     * The declared reflection exceptions come from the getConstructor and newInstance calls below
     * and are not caught here.
     */
    override fun onStatusChanged(device: PhysicalDevice, _data: MqttDeviceStatusData) {
        val keypadStatus = _data.status.toKeypadStatus()
        keypadStatus.status?.let { str ->
            val bytes = HexUtil.hexToBytes(str)
            // The proxy is cached under WO_DEVICE_PROXY, so it is created from the PhysicalDevice
            // constructor only when no WoKeypadDevice is stored yet.
            val woKeypadDevice = (device.getRunAnyValue(RunDataType.WO_DEVICE_PROXY) as? WoKeypadDevice)
                ?: WoKeypadDevice::class.java.getConstructor(PhysicalDevice::class.java)
                    .newInstance(device).also {
                        device.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, it)
                    }
            woKeypadDevice.setBattery(bytes.getInt(0))
            /*总状态*/
            val int1 = bytes.getInt(1)
            // In byte 1, bit 0 gates the disable alarms, bit 1 is the removal alarm and bit 2
            // gates the urgent alarms. For example, 0x05 sets disable and urgent and clears
            // removal.
            val disableAlarm = int1.and(0x01) == 0x01
            val removeAlarm = int1.and(0x02) == 0x02
            val urgentAlarm = int1.and(0x04) == 0x04
            woKeypadDevice.isRemoveAlarm = removeAlarm

            /*暴力破解*/
            val int2 = bytes.getInt(2)
            // The low three bits of byte 2 pick password, NFC or fingerprint, and each flag holds
            // only when the urgent bit of byte 1 is set. For example, byte 2 = 0x01 with byte 1 =
            // 0x00 gives false.
            woKeypadDevice.isUrgentPwdAlarm = urgentAlarm && (int2.and(0x01) == 0x01)
            woKeypadDevice.isUrgentNFCAlarm = urgentAlarm && (int2.and(0x02) == 0x02)
            woKeypadDevice.isUrgentFprintAlarm = urgentAlarm && (int2.and(0x04) == 0x04)
            // Upper nibble holds the disable flags
            val int3 = int2.shr(4)
            // For example, byte 2 = 0x31 gives int3 = 3, so password and NFC disable are true when
            // bit 0 of byte 1 is set, and fingerprint stays false.
            woKeypadDevice.isPwdDisableAlarm = disableAlarm && (int3.and(0x01) == 0x01)
            woKeypadDevice.isNFCDisableAlarm = disableAlarm && (int3.and(0x02) == 0x02)
            woKeypadDevice.isFingerDisableAlarm = disableAlarm && (int3.and(0x04) == 0x04)
        }
    }
}
