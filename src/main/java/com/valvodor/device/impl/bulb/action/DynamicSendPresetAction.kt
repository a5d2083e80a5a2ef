/*
 * Starts playback of the dynamic preset chosen by intValue, with boolValue passed into the same
 * packet. The packet is wrapped for MQTT under a fresh random sn and sent synchronously, and the
 * inherited parseReply converts the reply.
 */
package com.valvodor.device.impl.bulb.action

import com.valvodor.common.util.HexUtil
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.bulb.bean.WoBulbDevice
import com.valvodor.device.impl.bulb.utlis.BulbCommandUtil
import com.valvodor.device.protocol.MqttCmdGenerator

/**
 * 播放动态预置
 */
class DynamicSendPresetAction(device: WoBulbDevice) : BcdSucceedIAction(device) {
    override suspend fun invokeSync(
        cmdType: CmdConnectType?,
        password: String?,
        floatValue: Float,
        intValue: Int,
        boolValue: Boolean,
        stringValue: String,
    ): Pair<Boolean, Int> {
        // boolValue is the only flag that reaches the packet, and newPalyDynamicREQPacket decides
        // how it is encoded.
        val cmd = BulbCommandUtil.newPalyDynamicREQPacket(intValue, boolValue)
        val sn = HexUtil.getRandomBase62Bytes()
        val mqttCmd = MqttCmdGenerator.sendBcdCommand(device.uniqueId(), device.devType, sn, true, cmd)
        return parseReply(DeviceController.sendCmdSync(device, cmd, mqttCmd, sn, cmdType))
    }
}
