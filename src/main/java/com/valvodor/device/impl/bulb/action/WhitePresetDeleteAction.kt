/*
 * Builds a delete packet from intValue alone and ignores the string argument. It sends the packet
 * synchronously inside a BCD MQTT command tagged with a fresh transaction id. The controller's
 * result is mapped through parseReply.
 */
package com.valvodor.device.impl.bulb.action

import com.valvodor.common.util.HexUtil
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.bulb.bean.WoBulbDevice
import com.valvodor.device.impl.bulb.utlis.BulbCommandUtil
import com.valvodor.device.protocol.MqttCmdGenerator

/**
 * 删除白光预置
 */
class WhitePresetDeleteAction(device: WoBulbDevice) : BcdSucceedIAction(device) {
    override suspend fun invokeSync(
        cmdType: CmdConnectType?,
        password: String?,
        floatValue: Float,
        intValue: Int,
        boolValue: Boolean,
        stringValue: String
    ): Pair<Boolean, Int> {

        // The same bytes are handed to sendCmdSync both raw and wrapped inside the MQTT BCD
        // command.
        var eqData = BulbCommandUtil.newDeleteWihiteREQPacket(intValue)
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
