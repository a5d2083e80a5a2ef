/*
 * Builds a bulb packet that deletes the manual preset chosen by intValue, wraps it as an MQTT
 * command tagged with a fresh serial number, sends it synchronously through DeviceController, and
 * lets the inherited parseReply turn the controller reply into the (success, code) pair.
 */
package com.valvodor.device.impl.bulb.action

import com.valvodor.common.util.HexUtil
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.bulb.bean.WoBulbDevice
import com.valvodor.device.impl.bulb.utlis.BulbCommandUtil
import com.valvodor.device.protocol.MqttCmdGenerator

/**
 * 删除手动预置
 */
class ColorPresetDeleteAction(device: WoBulbDevice) : BcdSucceedIAction(device) {
    override suspend fun invokeSync(
        cmdType: CmdConnectType?,
        password: String?,
        floatValue: Float,
        intValue: Int,
        boolValue: Boolean,
        stringValue: String
    ): Pair<Boolean, Int> {
        val cmd = BulbCommandUtil.newDeleteColorREQPacket(intValue)
        // A new random sn is made for each call, and the same value goes into both the MQTT
        // wrapper and sendCmdSync.
        val sn = HexUtil.getRandomBase62Bytes()
        val mqttCmd = MqttCmdGenerator.sendBcdCommand(device.uniqueId(), device.devType, sn, true, cmd)
        return parseReply(DeviceController.sendCmdSync(device, cmd, mqttCmd, sn, cmdType))
    }
}
