/*
 * Asks a sensor device to run its find command and reports whether the device acknowledged it. The
 * fixed two-byte command is wrapped with a fresh random key into an MQTT payload, and both forms
 * go to DeviceController, which picks the channel from the connection type.
 */
package com.valvodor.device.impl.motionsensor.device

import com.valvodor.common.util.HexUtil
import com.valvodor.device.abs.getCmdType
import com.valvodor.device.abs.service.IAction
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.protocol.MqttCmdGenerator

class SensorFindAction(device: WoSensorDevice) : IAction(device) {
    override suspend fun invokeSync(
        cmdType: CmdConnectType?,
        password: String?, // 操作密码
        floatValue: Float,
        intValue: Int,
        boolValue: Boolean,
        stringValue: String
    ): Pair<Boolean, Int> {
        // The connection type comes from the device, not from the cmdType argument, which this
        // local shadows.
        val cmdType = device.getCmdType()
        val cmdData = byteArrayOf(0x57, 0x01)
        val key = HexUtil.getRandomBase62Bytes()
        val data = MqttCmdGenerator.sendBcdCommand(device.uniqueId(), device.devType, key, true, cmdData)
        val cmdResult = DeviceController.sendCmdSync(device, cmdData, data, key, cmdType)
        val (b1, _) = parseReply(cmdResult)
        // Only the success flag from parseReply is used: an accepted reply maps to (true, 0),
        // anything else to (false, -1).
        return if (b1) {
            Pair(true, 0)
        } else {
            Pair(false, -1)
        }
    }
}
