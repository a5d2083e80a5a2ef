/*
 * Adds a dynamic preset by decoding stringValue as JSON into a BulbDynamicPresetBean and letting
 * BulbCommandUtil turn it into a sequence of packets. The packets are then sent one at a time in
 * order. Unlike the other actions, this one extends IAction directly and judges each reply only by
 * its success flag instead of calling parseReply.
 */
package com.valvodor.device.impl.bulb.action

import com.google.gson.Gson
import com.valvodor.common.util.HexUtil
import com.valvodor.device.abs.service.IAction
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.bulb.bean.BulbDynamicPresetBean
import com.valvodor.device.impl.bulb.bean.WoBulbDevice
import com.valvodor.device.impl.bulb.utlis.BulbCommandUtil
import com.valvodor.device.protocol.MqttCmdGenerator

/**
 * 添加动态预置
 */
class DynamicPresetAddAction(device: WoBulbDevice) : IAction(device) {
    override suspend fun invokeSync(
        cmdType: CmdConnectType?,
        password: String?,
        floatValue: Float,
        intValue: Int,
        boolValue: Boolean,
        stringValue: String,
    ): Pair<Boolean, Int> {
        // This stays (true, 0) when every packet succeeds. The first failure replaces it with
        // (false, -1), and no later packet is sent; for example, with three packets where the
        // second fails, only two are sent.
        var pair = Pair(true, 0)
        val cmds = BulbCommandUtil.setDynamicPreset(Gson().fromJson(stringValue, BulbDynamicPresetBean::class.java))
        var index = 0
        // 逐条发送，任一条失败即停止
        while (true) {
            val cmd = cmds[index]
            val sn = HexUtil.getRandomBase62Bytes()
            val mqttCmd = MqttCmdGenerator.sendBcdCommand(device.uniqueId(), device.devType, sn, true, cmd)
            val res = DeviceController.sendCmdSync(device, cmd, mqttCmd, sn, cmdType)
            if (!res.success) {
                pair = Pair(false, -1)
                break
            }
            // The loop stops after the last index succeeds; with three packets, index 2 ends it.
            if (index >= cmds.size - 1) {
                break
            }
            index++
        }
        return pair
    }
}
