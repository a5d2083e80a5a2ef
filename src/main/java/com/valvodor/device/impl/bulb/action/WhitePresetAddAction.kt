/*
 * Builds a white preset packet from intValue and from the al and cw values of a BulbPresetBean
 * parsed from the string argument. It sends the packet synchronously, wrapped in a BCD MQTT
 * command with a new random transaction id, and returns parseReply's success flag and code.
 */
package com.valvodor.device.impl.bulb.action

import com.google.gson.Gson
import com.valvodor.common.util.HexUtil
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.bulb.bean.BulbPresetBean
import com.valvodor.device.impl.bulb.bean.WoBulbDevice
import com.valvodor.device.impl.bulb.utlis.BulbCommandUtil
import com.valvodor.device.protocol.MqttCmdGenerator

// 添加白光预置
class WhitePresetAddAction(device: WoBulbDevice):BcdSucceedIAction(device) {
    override suspend fun invokeSync(
        cmdType: CmdConnectType?,
        password: String?,
        floatValue: Float,
        intValue: Int,
        boolValue: Boolean,
        stringValue: String
    ): Pair<Boolean, Int> {
        val entity = Gson().fromJson(stringValue, BulbPresetBean::class.java)
        val eqData = BulbCommandUtil.newSetWhitePresetEQPacket(intValue, entity.getAl(), entity.getCw())
        // This id is passed both inside the MQTT command and to sendCmdSync, so the two must stay
        // the same value.
        val trxId = HexUtil.getRandomBase62Bytes()
        val sendCmdResult = DeviceController.sendCmdSync(
            device,
            eqData,
            MqttCmdGenerator.sendBcdCommand(
                device.uniqueId(), device.devType,
                trxId,
                true, eqData
            ), trxId, cmdType
        )
        return parseReply(sendCmdResult)

    }

}
