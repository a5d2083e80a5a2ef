/*
 * Reads the sensor's basic info by building the read command, wrapping it for MQTT with a fresh
 * random curPk, and sending it synchronously over the connection type resolved from cmdType. On an
 * accepted reply, the raw reply bytes are stored on the WoSensorDevice and true to 0 is returned.
 * Otherwise it returns false to -1 and leaves the stored info unchanged.
 */
package com.valvodor.device.impl.contactsensor.device

import com.valvodor.common.util.HexUtil
import com.valvodor.device.abs.getCmdType
import com.valvodor.device.abs.service.IAction
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.motionsensor.device.WoSensorDevice
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.MqttCmdGenerator

class SensorGetInfoAction(device: WoSensorDevice) : IAction(device) {

    private var TAG = SensorGetInfoAction::class.simpleName
    private var curDevice: WoSensorDevice = device

    override suspend fun invokeSync(
        cmdType: CmdConnectType?,
        password: String?,
        floatValue: Float,
        intValue: Int,
        boolValue: Boolean,
        stringValue: String
    ): Pair<Boolean, Int> {
        val cmd = CmdGenerator.readBasicInfo()
        val type = device.getCmdType(cmdType)
        val curPk = HexUtil.getRandomBase62Bytes()
        val mqttCmd =
            MqttCmdGenerator.sendBcdCommand(device.uniqueId(), device.devType, curPk, true, cmd)
        // Both the plain command and its MQTT-wrapped copy are passed along with the resolved type
        // and the same curPk.
        val result = DeviceController.sendCmdSync(device, cmd, mqttCmd, curPk, type)
        return if (parseReply(result).first) {
            curDevice.sensorFirmwareInfo = result.reply
            true to 0
        } else {
            false to -1
        }
    }
}
