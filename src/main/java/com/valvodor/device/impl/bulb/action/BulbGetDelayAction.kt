/*
 * Requests the bulb's delay setting with a plain send. On a successful reply it parses the delay
 * into the device's state, then returns the reply's success pair.
 */
package com.valvodor.device.impl.bulb.action

import com.valvodor.connector.abs.IDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.impl.bulb.bean.WoBulbDevice
import com.valvodor.device.impl.bulb.utlis.BulbBleMsgParser
import com.valvodor.device.impl.bulb.utlis.BulbCommandUtil

class BulbGetDelayAction(device: WoBulbDevice) : BcdSucceedIAction(device) {

    /**
     * 发送请求延迟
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
        return BulbCommandUtil.newChangeGetDelayREQPacket().let {
            commonSendCmdSync(it, cmdType)
        }.let {
            // parseReply is evaluated twice on the same result. It depends only on the reply, so
            // both calls agree.
            if (parseReply(it).first) {
                // The device state is updated only on success. A failed reply leaves it untouched.
                with(BulbBleMsgParser) { (device as IDevice).parserBulbDelay(it.reply) }
            }
            return@let parseReply(it)
        }
    }
}
