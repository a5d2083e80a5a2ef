/*
 * Saves a manual color preset in slot intValue by following the same sequence as the delete
 * action: build the packet, wrap it for MQTT under a random sn, send it synchronously and parse
 * the reply. Only cmdType and intValue are used; the other inputs play no part.
 */
package com.valvodor.device.impl.bulb.action

import com.valvodor.common.util.HexUtil
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.bulb.bean.WoBulbDevice
import com.valvodor.device.impl.bulb.utlis.BulbCommandUtil
import com.valvodor.device.protocol.MqttCmdGenerator

/**
 * 设置手动预置
 */
class ColorSendPresetAction(device: WoBulbDevice) : BcdSucceedIAction(device) {
    override suspend fun invokeSync(
        cmdType: CmdConnectType?,
        password: String?,
        floatValue: Float,
        intValue: Int,
        boolValue: Boolean,
        stringValue: String,
    ): Pair<Boolean, Int> {
        val cmd = BulbCommandUtil.newSetColorPresetSaveREQPacket(intValue)
        val sn = HexUtil.getRandomBase62Bytes()
        val mqttCmd = MqttCmdGenerator.sendBcdCommand(device.uniqueId(), device.devType, sn, true, cmd)
        // The raw packet and its MQTT form are handed over together with cmdType, so the
        // controller receives the command in both shapes.
        return parseReply(DeviceController.sendCmdSync(device, cmd, mqttCmd, sn, cmdType))
    }
}
