/*
 * Requests the bulb's light state and, on success, parses it into the device. The returned pair
 * then comes from a second, group-aware send of the same packet.
 */
package com.valvodor.device.impl.bulb.action

import com.valvodor.connector.abs.IDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.impl.bulb.bean.WoBulbDevice
import com.valvodor.device.impl.bulb.utlis.BulbCommandUtil
import com.valvodor.device.protocol.ble.BleMsgParser

class BulbGetStatusAction(device: WoBulbDevice) : BcdSucceedIAction(device) {

    /**
     * 发送请求当前设备的信息
     * [cmdType] 请求方式, null 为默认发送方式
     */
    override suspend fun invokeSync(
        cmdType: CmdConnectType?,
        password: String?,
        floatValue: Float,
        intValue: Int,
        boolValue: Boolean,
        stringValue: String
    ): Pair<Boolean, Int> {

        val cmd = BulbCommandUtil.newChangeGetLightStateREQPacket()
        return commonSendCmdSync(cmd, cmdType).let {
            // A status parse happens only when the first reply succeeded.
            if (parseReply(it).first) {
                BleMsgParser.parseBulbStatus(device as IDevice, it.reply)
            }
            // The result is from a fresh bulbInvokeSync call, not from the reply handled above.
            return@let bulbInvokeSync(cmdType, cmd)
        }
    }
}
