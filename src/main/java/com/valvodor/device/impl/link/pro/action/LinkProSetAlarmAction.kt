/*
 * Turns a JSON alarm setting into an eight-byte extended command and returns parseReply of the
 * send result; unlike the read actions, it hands no reply to linkProDevice. Enable flags are bit
 * masks in one byte. Each temperature threshold becomes a sign bit plus a 7-bit whole part, and
 * both tenths digits share one byte.
 */
package com.valvodor.device.impl.link.pro.action

import com.valvodor.common.util.gson
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.impl.bulb.action.BcdSucceedIAction
import com.valvodor.device.impl.link.pro.bean.SetAlarmActionBean
import com.valvodor.device.protocol.CmdGenerator
import kotlin.math.abs

/**
 * 文件名: LinkProSetAlarmAction
 *
 * 简介: 告警设置相关的action
 */
internal class LinkProSetAlarmAction(private val linkProDevice: WoLinkProDevice) : BcdSucceedIAction(linkProDevice) {

    override suspend fun invokeSync(
        cmdType: CmdConnectType?,
        password: String?,
        floatValue: Float,
        intValue: Int,
        boolValue: Boolean,
        stringValue: String
    ): Pair<Boolean, Int> {
        // stringValue must be JSON for SetAlarmActionBean; Gson throws on malformed input.
        val setAlarmActionBean: SetAlarmActionBean = gson.fromJson(stringValue, SetAlarmActionBean::class.java)

        val cmd = CmdGenerator.newExtCmdPacket(86.toByte(), 8).apply {
            this[size - 8] = 0x03
            if (setAlarmActionBean.tempEnable) {
                this[size - 7] = (this[size - 7].toInt() or 0x03).toByte()
            }
            if (setAlarmActionBean.tempHLEnable) {
                this[size - 7] = (this[size - 7].toInt() or 0x04).toByte()
            }
            if (setAlarmActionBean.humiEnable) {
                this[size - 7] = (this[size - 7].toInt() or 0x30).toByte()
            }
            if (setAlarmActionBean.humiHLEnable) {
                this[size - 7] = (this[size - 7].toInt() or 0x40).toByte()
            }

            //阈值高位
            if (setAlarmActionBean.tempValueH >= 0) {
                this[size - 6] = (this[size - 6].toInt() or 0x80).toByte()
            }
            this[size - 6] = (this[size - 6].toInt() or (abs(setAlarmActionBean.tempValueH).toInt() and 0x7F).toByte().toInt()).toByte()
            // Tenths go in the high nibble of size - 4, computed through BigDecimal so the digit
            // comes from the decimal form. For example, 25.6 gives size - 6 = 0x99 and tenths 256
            // - 250 = 6, stored as 0x60; further digits are truncated.
            this[size - 4] = (this[size - 4].toInt() or (((abs(setAlarmActionBean.tempValueH).toBigDecimal() * 10.toBigDecimal()).toInt() - abs(setAlarmActionBean.tempValueH).toInt() * 10) and 0x0F shl 4).toByte().toInt()).toByte()
            //阈值低位
            if (setAlarmActionBean.tempValueL >= 0) {
                this[size - 3] = (this[size - 3].toInt() or 0x80).toByte()
            }
            val valueL = ((abs(setAlarmActionBean.tempValueL).toBigDecimal() * 10.toBigDecimal()).toInt() - abs(setAlarmActionBean.tempValueL).toInt() * 10) and 0x0F
            this[size - 3] = (this[size - 3].toInt() or (abs(setAlarmActionBean.tempValueL).toInt() and 0x7F).toByte().toInt()).toByte()
            // The low threshold's tenths fill the low nibble, so -5.3 alongside the example above
            // gives size - 4 = 0x63 and size - 3 = 0x05.
            this[size - 4] = (this[size - 4].toInt() or (valueL.toByte().toInt() and 0x0F)).toByte()

            // Humidity thresholds keep only their low 7 bits, so 130 would be sent as 2.
            this[size - 5] = (setAlarmActionBean.humiValueH and 0x7F).toByte()
            this[size - 2] = (setAlarmActionBean.humiValueL and 0x7F).toByte()
            this[size - 1] = (setAlarmActionBean.voiceLightState and 0x03).toByte()
        }
        return parseReply(commonSendCmdSync(cmd, cmdType))
    }
}
