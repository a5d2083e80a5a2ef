/*
 * Builds a preset save packet from intValue alone, ignoring the string argument. It sends the
 * packet synchronously, wrapped in a BCD MQTT command with a new random transaction id. parseReply
 * turns the controller's result into the returned flag and code.
 */
package com.valvodor.device.impl.bulb.action

import com.valvodor.common.util.HexUtil
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.bulb.bean.WoBulbDevice
import com.valvodor.device.impl.bulb.utlis.BulbCommandUtil
import com.valvodor.device.protocol.MqttCmdGenerator

class WhiteSendPresetAction(device: WoBulbDevice):BcdSucceedIAction(device) {
    override suspend fun invokeSync(
        cmdType: CmdConnectType?,
        password: String?,
        floatValue: Float,
        intValue: Int,
        boolValue: Boolean,
        stringValue: String
    ): Pair<Boolean, Int> {
        val eqData = BulbCommandUtil.newSetWhitePresetSaveREQPacket(intValue)
        val trxId = HexUtil.getRandomBase62Bytes()
        // cmdType is forwarded unchanged, so a null value reaches sendCmdSync as null.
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
