/*
 * Deletes the dynamic preset identified by intValue. The packet from BulbCommandUtil is wrapped as
 * an MQTT command under a new random sn and sent synchronously through DeviceController with the
 * caller's cmdType. The inherited parseReply then converts the reply.
 */
package com.valvodor.device.impl.bulb.action

import com.valvodor.common.util.HexUtil
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.bulb.bean.WoBulbDevice
import com.valvodor.device.impl.bulb.utlis.BulbCommandUtil
import com.valvodor.device.protocol.MqttCmdGenerator

/**
 * 删除动态预置
 */
class DynamicPresetDeleteAction(device: WoBulbDevice) : BcdSucceedIAction(device)  {
    override suspend fun invokeSync(
        cmdType: CmdConnectType?,
        password: String?,
        floatValue: Float,
        intValue: Int,
        boolValue: Boolean,
        stringValue: String
    ): Pair<Boolean, Int> {
        val cmd = BulbCommandUtil.newdeleteDynamicPresetEQPacket(intValue)
        val sn = HexUtil.getRandomBase62Bytes()
        val mqttCmd = MqttCmdGenerator.sendBcdCommand(device.uniqueId(), device.devType, sn, true, cmd)
        // cmdType is nullable and is forwarded as is; password, floatValue, boolValue and
        // stringValue are not read here.
        return parseReply(DeviceController.sendCmdSync(device, cmd, mqttCmd, sn, cmdType))
    }
}
