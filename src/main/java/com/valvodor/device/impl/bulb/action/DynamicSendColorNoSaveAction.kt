/*
 * Applies a color or white setting to the bulb without saving it as a preset, reading stringValue
 * as JSON into a BulbPresetBean through the shared gson instance. The bean's isWhite flag decides
 * which packet is built. After that the packet takes the usual path of MQTT wrapping, synchronous
 * send and parseReply.
 */
package com.valvodor.device.impl.bulb.action

import com.valvodor.common.util.gson
import com.valvodor.common.util.HexUtil
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.bulb.bean.BulbPresetBean
import com.valvodor.device.impl.bulb.bean.WoBulbDevice
import com.valvodor.device.impl.bulb.utlis.BulbCommandUtil
import com.valvodor.device.protocol.MqttCmdGenerator

class DynamicSendColorNoSaveAction(device: WoBulbDevice) : BcdSucceedIAction(device) {
    override suspend fun invokeSync(
        cmdType: CmdConnectType?,
        password: String?,
        floatValue: Float,
        intValue: Int,
        boolValue: Boolean,
        stringValue: String
    ): Pair<Boolean, Int> {
        val bulbPresetBean = gson.fromJson(stringValue, BulbPresetBean::class.java)
        // When isWhite is true, only al and cw go into the packet and the three color fields are
        // ignored. When it is false, cw is ignored and al plus colorRed, colorGreen and colorBlue
        // are used.
        val cmd = if (bulbPresetBean.isWhite) {
            BulbCommandUtil.newSetWhiteNoSaveREQPacket(bulbPresetBean.al, bulbPresetBean.cw)
        } else {
            BulbCommandUtil.newSetColorNoSaveREQPacket(
                bulbPresetBean.al, bulbPresetBean.colorRed, bulbPresetBean.colorGreen, bulbPresetBean.colorBlue
            )
        }
        val sn = HexUtil.getRandomBase62Bytes()
        val mqttCmd = MqttCmdGenerator.sendBcdCommand(device.uniqueId(), device.devType, sn, true, cmd)
        return parseReply(DeviceController.sendCmdSync(device, cmd, mqttCmd, sn, cmdType))
    }
}
