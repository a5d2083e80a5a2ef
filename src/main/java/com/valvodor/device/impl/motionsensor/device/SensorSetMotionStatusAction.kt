/*
 * Packs the sensor's stored LED, mode, detection-distance and light-sensor settings into one
 * status byte and sends it to the device. The values come from run data and are mapped to bit
 * fields. The result is wrapped both as a raw three-byte command and as an MQTT body, then handed
 * to DeviceController with the resolved connection type. On a parsed reply whose first byte is 1,
 * the second byte is saved as sensorLightSensorResult.
 */
package com.valvodor.device.impl.motionsensor.device

import com.valvodor.common.util.HexUtil
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.getCmdType
import com.valvodor.device.abs.service.IAction
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.CmdResult
import com.valvodor.device.control.DeviceController
import com.valvodor.device.protocol.MqttCmdGenerator

/**
 * 传感器设置运动状态（LED、模式、检测距离、光感）
 */
class SensorSetMotionStatusAction internal constructor(device: WoSensorDevice) :
    IAction(device) {

    private val curDevice = device

    override suspend fun invokeSync(
        cmdType: CmdConnectType?,
        password: String?,
        floatValue: Float,
        intValue: Int,
        isSetIotLed: Boolean,
        stringValue: String
    ): Pair<Boolean, Int> {
        val light: Int = device.getRunIntValue(RunDataType.WO_SENSOR_LED, 0)
        val motion: Int =
            device.getRunIntValue(RunDataType.WO_MOTION_SENSOR_MODE, 0)
        var detection: Int =
            device.getRunIntValue(RunDataType.WO_MOTION_SENSOR_DISTANCE, 0)
        val smartPhone: Int =
            device.getRunIntValue(RunDataType.WO_SENSOR_LIGHT_SENSOR, 0)
        

        // The distance code maps to bits 2 and 3, and the flag swaps part of the mapping. With
        // isSetIotLed, 0 gives 0b1000 and 2 gives 0; without it, 0 gives 0 and 2 gives 0b1000.
        // Code 1 gives 0b100 either way, and other codes pass through unchanged.
        if (isSetIotLed) {
            detection =
                when (detection) {
                    0 ->
                        //自动
                        0b1000

                    1 ->
                        //近
                        0b100

                    2 ->
                        //远
                        0
                    else -> detection
                }
        } else {
            detection = when (detection) {
                0 ->
                    //自动
                    0

                1 ->
                    //近
                    0b100

                2 ->
                    //远
                    0b1000
                else -> detection
            }
        }

        // Bit 4 is set only when the underlying PhysicalDevice reports cloudServiceAble.
        val light_enable = if ((device.iDevice as PhysicalDevice).cloudServiceAble) 0b10000 else 0
        val smartphone_brightness = when (smartPhone) {
            1 ->
                //开
                0b100000

            2 ->
                //关
                0b1000000
            else -> smartPhone
        }

        // Bit 0 is LED on, bit 1 is mode 1, then come the distance bits, bit 4, and bit 5 or 6.
        // For example, LED 1, mode 0, distance 1 without the flag, no cloud service and light
        // sensor 2 give 0x01 | 0x04 | 0x40 = 0x45.
        var value: Int = (0x00 or
                (if (light == 1) (1 shl 0) else (0 shl 0)) or
                (if (motion == 1) (1 shl 1) else (0 shl 1)) or
                detection) or
                light_enable or
                smartphone_brightness

        // toByte keeps only the low 8 bits of value.
        val header = byteArrayOf(0x57.toByte(), 0x03.toByte(), value.toByte())
        val cmdType2: CmdConnectType? =
            (device as IDevice).getCmdType(cmdType)
        // The same random bytes go into the MQTT body and to sendCmdSync.
        val sendRandom = HexUtil.getRandomBase62Bytes()
        val bodyBuffer: ByteArray = MqttCmdGenerator.sendBcdCommand(
            device.uniqueId(),
            device.devType,
            sendRandom,
            true,
            header
        )
        val result: CmdResult = DeviceController.sendCmdSync(
            device as IDevice,
            header,
            bodyBuffer,
            sendRandom,
            cmdType2
        ) as CmdResult
        val retPair: Pair<Boolean, Int> = if (parseReply(result).first) {
            // Success depends only on parseReply; reply[0] merely decides whether reply[1],
            // sign-extended to Int, is stored.
            if (result.reply[0] == 1.toByte()) {
                var demo = result.reply[1].toInt()
                curDevice.sensorLightSensorResult = demo
            }
            Pair(true, 0)
        } else {
            Pair(false, -1)
        }

        return retPair
    }
}
