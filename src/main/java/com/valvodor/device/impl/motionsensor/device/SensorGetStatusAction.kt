/*
 * Queries a sensor's status and copies the decoded fields into the device's run-data store. Reply
 * byte 2 carries the firmware version. Byte 3 is a bit field holding LED, mode, distance and
 * local/cloud settings. Byte 4 carries the action count.
 */
package com.valvodor.device.impl.motionsensor.device

import com.valvodor.common.util.HexUtil
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.service.IAction
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.protocol.MqttCmdGenerator

class SensorGetStatusAction(private val mDevice: WoSensorDevice) : IAction(mDevice) {
    override suspend fun invokeSync(
        cmdType: CmdConnectType?,
        password: String?, // 操作密码
        floatValue: Float,
        intValue: Int,
        isSetIotLed: Boolean,
        stringValue: String
    ): Pair<Boolean, Int> {
        val cmdData = byteArrayOf(0x57, 0x02)
        val key = HexUtil.getRandomBase62Bytes()
        val data = MqttCmdGenerator.sendBcdCommand(device.uniqueId(), device.devType, key, true, cmdData)
        // Unlike the find action, this passes the caller's cmdType straight through. When
        // parseReply succeeds, the reply must hold at least five bytes, or the indexing below
        // throws.
        val cmdResult = DeviceController.sendCmdSync(device, cmdData, data, key, cmdType)
        val (b1, _) = parseReply(cmdResult)
        if (b1) {
            // The version is stored in tenths, so a byte of 12 becomes 1.2.
            val woSensorVersion: Float = cmdResult.reply[2] / 10f
            device.setRunFloatValue(RunDataType.WO_MOTION_SENSOR_VERSION, woSensorVersion)

            var woSensorLed = if (cmdResult.reply[3].toInt() and 0x01 == 0x01) {
                1
            } else {
                0
            }
            device.setRunIntValue(RunDataType.WO_SENSOR_LED, woSensorLed)
            // The LED state is also pushed to the device object itself, alongside the run-data
            // entry.
            mDevice.setLedState(woSensorLed)

            val woMotionSensorMode = if (cmdResult.reply[3].toInt() and 0x02 == 0x02) {
                1
            } else {
                0
            }
            device.setRunIntValue(RunDataType.WO_MOTION_SENSOR_MODE, woMotionSensorMode)

            // Bits 2–3 form a two-bit distance from 0 to 3; for example 0x0c gives 3 and 0x04
            // gives 1.
            val woMotionSensorDistance = (cmdResult.reply[3].toInt() and 0x0c) shr 2
            device.setRunIntValue(RunDataType.WO_MOTION_SENSOR_DISTANCE, woMotionSensorDistance)

            // Bit 4 is stored as a Boolean rather than the 0/1 Int used for the LED and mode bits.
            val woSensorLocalCloud: Boolean = cmdResult.reply[3].toInt() and 0x10 == 0x10
            device.setRunBoolValue(RunDataType.WO_SENSOR_LOCAL_CLOUD, woSensorLocalCloud)

            //actionNum
            val woSensorActionNum = cmdResult.reply[4].toInt()
            device.setRunIntValue(RunDataType.WO_SENSOR_ACTION_NUM, woSensorActionNum)
            return Pair(true, 0)
        }
        return Pair(false, -1)
    }
}
