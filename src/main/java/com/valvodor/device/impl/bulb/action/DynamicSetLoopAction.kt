/*
 * Parses a JSON array of integers from the string argument and builds a dynamic colour loop packet
 * from it. It then sends that packet to the bulb synchronously, wrapped in a BCD MQTT command
 * tagged with a fresh random transaction id. The base action's parseReply turns the controller's
 * result into the returned success flag and code.
 */
package com.valvodor.device.impl.bulb.action

import com.valvodor.common.util.HexUtil
import com.valvodor.common.util.gson
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.bulb.bean.WoBulbDevice
import com.valvodor.device.impl.bulb.utlis.BulbCommandUtil
import com.valvodor.device.protocol.MqttCmdGenerator

/**
 * 配置动态颜色循环列表
 */
class DynamicSetLoopAction(device: WoBulbDevice) : BcdSucceedIAction(device) {
    override suspend fun invokeSync(
        cmdType: CmdConnectType?,
        password: String?,
        floatValue: Float,
        intValue: Int,
        boolValue: Boolean,
        stringValue: String
    ): Pair<Boolean, Int> {
        // Input that is not a JSON array of integers makes fromJson throw before anything is sent.
        val arrayData = gson.fromJson(stringValue, Array<Int>::class.java)
        val eqData = BulbCommandUtil.newsetDynamicLoopEQPacket(arrayData.toMutableList())
        // The same trxId goes into the MQTT payload and into sendCmdSync, so the request and its
        // wait share one id.
        val trxId = HexUtil.getRandomBase62Bytes()
        val sendCmdResult = DeviceController.sendCmdSync(
            device,
            eqData,
            MqttCmdGenerator.sendBcdCommand(
                device.uniqueId(),
                device.devType,
                trxId,
                true,
                eqData
            ),
            trxId,
            cmdType
        )
        return parseReply(sendCmdResult)
    }

}
