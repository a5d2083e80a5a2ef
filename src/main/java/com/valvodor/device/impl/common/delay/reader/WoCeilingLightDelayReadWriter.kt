/*
 * Reads and sets the ceiling light's delay timer by sending generator-built commands through the
 * interface's shared synchronous sender and checking each reply.
 */
package com.valvodor.device.impl.common.delay.reader

import android.content.Context
import com.valvodor.common.util.HexUtil
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.impl.ceilinglight.utils.CeilingCmdGenerator
import com.valvodor.device.impl.common.delay.bean.DelayItem
import com.valvodor.device.protocol.ble.BleMsgParser
import org.apache.commons.lang3.ArrayUtils

/**
 * 说明:吸顶灯定时读取
 */
class WoCeilingLightDelayReadWriter : IDelayReadWriter {

    /**
     * On an unsuccessful reply this returns a default DelayItem with statue false, timeStamp 0 and
     * an empty action.
     */
    override suspend fun read(context: Context, device: IDevice): DelayItem {
        val delay = CeilingCmdGenerator.getDelay()
        val cmdResult = commonSendCmdSync(device, delay)
        var delayItem = DelayItem()
        if (BleMsgParser.checkReplySuccess(cmdResult.reply)) {
            // Reply layout used here: bytes 0–1 are the action, bytes 2–5 the delay time, and byte
            // 6 the status, where 1 means on and any other value means off.
            val bytes = ArrayUtils.subarray(cmdResult.reply, 2, 6)
            val delayTime: Long = HexUtil.bytesToInt(bytes).toLong()
            val status: Int = cmdResult.reply[6].toInt() and 0xFF
            val delayStatus = status == 1
            delayItem.action = cmdResult.reply.sliceArray(0..1)
            delayItem.timeStamp = delayTime
            delayItem.statue = delayStatus
            return delayItem
        }
        return delayItem
    }


    /**
     * The result depends only on whether the device's reply passes the success check.
     */
    override suspend fun write(device: IDevice, delay: DelayItem): Boolean {
        val cmd = CeilingCmdGenerator.setDelay(delay.statue, delay.timeStamp)
        val cmdResult = commonSendCmdSync(device, cmd)
        return BleMsgParser.checkReplySuccess(cmdResult.reply)
    }
}
