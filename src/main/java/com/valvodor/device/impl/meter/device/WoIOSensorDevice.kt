/*
 * Models the WoIOSensor meter and its commands. It fixes the meter settings and builds the 17-byte
 * alarm-write packet. sendDeviceData issues a command over BLE or MQTT and returns reply bytes in
 * BLE form. toWoIOSensorDevice looks up the cached proxy. MeterData helpers derive DPT, VPD and
 * absolute humidity through MeterUtil. setAlarmCmd only builds bytes; sending them is left to
 * sendDeviceData or another caller.
 */
package com.valvodor.device.impl.meter.device

import com.valvodor.common.logger.Logger
import com.valvodor.common.util.toHex
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.util.MeterUtil
import com.valvodor.device.abs.runData
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.CmdResult
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.blindtilt.usecase.DeviceParams
import com.valvodor.device.impl.meter.dto.IOSensorAlarmSetData
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.MqttCmdGenerator
import com.valvodor.device.protocol.mqtt.MqttMsgParser
import com.valvodor.device.repo.data.MeterData
import com.valvodor.device.repo.data.MeterDataType
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Indoor/outdoor thermo-hygrometer. Samples every minute, so BLE history is saved as read.
 */
class WoIOSensorDevice(device: PhysicalDevice) : MeterDevice(device) {
    override val deviceMac: String = uniqueId()
    override val deviceType: DeviceType = DeviceType.WoIOSensor
    override val sampleCount: Int = 6
    override val intervalTime: Int = 60
    /**
     * A getter, so the Net or Ble choice follows cloudServiceAble at each read, not at
     * construction.
     */
    override val curDataType: Int get() = (if (device.cloudServiceAble) MeterDataType.Net else MeterDataType.Ble).code

    /**
     * 0 comfort, 1 dry, 2 wet, 3 unknown (MeterConst.COMFORT_STATE_*).
     */
    var comfortState by runData(RunDataType.WO_METER_COMFORT_STATE, 0)

    override fun supportUnit(): Boolean = false

    /**
     * Alarm write (ext 0x44): the same 17-byte layout that the alarm read (ext 0x45) answers after
     * its status byte. RA is set only with its alarm on, and then replaces the high/low pair.
     */
    fun setAlarmCmd(data: IOSensorAlarmSetData): ByteArray {
        // The payload is taken as the last 17 bytes of the packet, whatever newExtCmdPacket places
        // before them.
        val cmd = CmdGenerator.newExtCmdPacket(0x44, 17)
        val p = cmd.size - 17
        fun flags(enable: Boolean, ra: Boolean) = if (!enable) 0 else if (ra) 0b100 else 0b011
        // Bit 7 set means non-negative, and the low 7 bits carry the truncated whole part. So -5.3
        // gives 0x05 and 23.7 gives 0x97, while magnitudes above 127 lose their high bits.
        fun signed(v: Float) = (if (v >= 0) 0x80 else 0) or (abs(v).toInt() and 0x7f)
        // First decimal digit of the magnitude, so 23.7 gives 7; temperature and DPT pack two of
        // these into one byte.
        fun tenths(v: Float) = ((abs(v) * 10).roundToInt() % 10) and 0x0f
        // Two decimal digits of the magnitude, so 1.25 gives 25.
        fun hundredths(v: Float) = ((abs(v) * 100).roundToInt() % 100) and 0x7f
        val dpt = flags(data.dptEnabled, data.dptRAEnabled)
        val vpd = flags(data.vpdEnable, data.vpdRAEnable)
        val absHumi = flags(data.absHumidityEnable, data.absHumidityRAEnable)
        // Temperature flags go in the low nibble and humidity flags in the high nibble, so plain
        // temperature with humidity RA gives 0x43.
        cmd[p] = (flags(data.tempEnable, data.tempRAEnable) or (flags(data.humidityEnable, data.humidityRAEnable) shl 4)).toByte()
        cmd[p + 1] = signed(data.tempH).toByte()
        cmd[p + 2] = (data.humidityH and 0x7f).toByte()
        cmd[p + 3] = (tenths(data.tempL) or (tenths(data.tempH) shl 4)).toByte()
        cmd[p + 4] = signed(data.tempL).toByte()
        cmd[p + 5] = (data.humidityL and 0x7f).toByte()
        cmd[p + 6] = signed(data.dptH).toByte()
        cmd[p + 7] = (tenths(data.dptL) or (tenths(data.dptH) shl 4)).toByte()
        cmd[p + 8] = signed(data.dptL).toByte()
        cmd[p + 9] = hundredths(data.vpdH).toByte()
        cmd[p + 10] = hundredths(data.vpdL).toByte()
        // The whole parts of VPD low and high share one byte as nibbles, so each is limited to
        // 0..15 and carries no sign.
        cmd[p + 11] = ((data.vpdL.toInt() and 0x0f) or ((data.vpdH.toInt() and 0x0f) shl 4)).toByte()
        // Absolute humidity's three flag bits shrink to two: bit 0 for the high/low pair and bit 1
        // for RA. DPT flags then fill bits 2-4 and VPD flags bits 5-7. Absolute humidity RA, plain
        // DPT and VPD RA give 0x8E.
        cmd[p + 12] = ((if (absHumi and 0b011 != 0) 1 else 0) or (if (absHumi == 0b100) 0b10 else 0) or
                (dpt shl 2) or (vpd shl 5)).toByte()
        // Absolute humidity is unsigned: a 7-bit whole part followed by its hundredths byte, high
        // limit first.
        cmd[p + 13] = (data.absHumidityH.toInt() and 0x7f).toByte()
        cmd[p + 14] = hundredths(data.absHumidityH).toByte()
        cmd[p + 15] = (data.absHumidityL.toInt() and 0x7f).toByte()
        cmd[p + 16] = hundredths(data.absHumidityL).toByte()
        return cmd
    }

    companion object {
        /**
         * Sends cmd over the params' channel; an MQTT reply is unwrapped to its BLE payload so
         * callers parse the same bytes either way.
         */
        suspend fun sendDeviceData(params: DeviceParams, cmd: ByteArray): CmdResult {
            val device = params.device
            val mqttCmd = MqttCmdGenerator.actCmd(device.uniqueId(), cmd)
            // params.connectType picks the channel, so both the BLE bytes and their MQTT wrapping
            // are built before sending.
            var result = DeviceController.sendCmdSync(device, cmd, mqttCmd, cmdType = params.connectType)
            if (result.sendType == CmdConnectType.CMD_MQTT) {
                // success and sendType are kept; only the reply bytes are swapped.
                result = CmdResult(result.success, MqttMsgParser.getBlePayload(result.reply), result.sendType)
            }
            Logger.d("WoIOSensorLog sendDeviceData cmd:${cmd.toHex()} reply:${result.reply.toHex()}")
            return result
        }
    }
}

/**
 * Returns the cached proxy of this device, creating and caching it when missing.
 */
fun IDevice.toWoIOSensorDevice(): WoIOSensorDevice {
    val physicalDevice = DeviceUtil.getPhysicalDevice(uniqueId())
    val runValue = physicalDevice.getRunAnyValue(RunDataType.WO_DEVICE_PROXY)
    return if (runValue is WoIOSensorDevice) {
        runValue
    } else {
        // Reflective call to the PhysicalDevice constructor. Any other value in the
        // WO_DEVICE_PROXY slot, including a proxy of another class, is replaced by the new
        // instance.
        WoIOSensorDevice::class.java.getConstructor(PhysicalDevice::class.java).newInstance(
            physicalDevice
        ).also {
            physicalDevice.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, it)
        }
    }
}

/**
 * Each of these helpers recomputes from the record's temperature and humidity on every call;
 * nothing is cached.
 */
fun MeterData.getDPTValue(): Float {
    return MeterUtil.getDPTValue(temperature, humidity)
}

fun MeterData.getVPDValue(): Float {
    return MeterUtil.getVPDValue(temperature, humidity)
}

fun MeterData.getAbsHumiValue(): Float {
    return MeterUtil.getAbsHumiValue(temperature, humidity)
}
