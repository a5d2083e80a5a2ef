/*
 * Sends a fixed series of commands to a sensor device and reports overall success as a pair.
 * invokeSync first reads the current user id and sends it in two packets. It then sends the parent
 * MAC of the device's physical device, followed by a four-byte command. Each step runs only if the
 * reply to the previous one parsed as success. An empty user id or any failed step returns (false,
 * -1), and full success returns (true, 0).
 */
package com.valvodor.device.impl.motionsensor.device

import android.text.TextUtils
import com.valvodor.common.util.ToolUtil
import com.valvodor.common.util.UserUtil
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.CmdResult
import com.valvodor.device.impl.bulb.action.BcdSucceedIAction
import org.apache.commons.lang3.ArrayUtils

class SensorOpenCloudAction(device: WoSensorDevice) : BcdSucceedIAction(device) {
    private var TAG = SensorOpenCloudAction::class.simpleName
    /**
     * Kept so that the parent MAC can be read from its physical device later in invokeSync.
     */
    private var curDevice: WoSensorDevice = device

    override suspend fun invokeSync(
        cmdType: CmdConnectType?,
        password: String?,
        floatValue: Float,
        intValue: Int,
        boolValue: Boolean,
        stringValue: String
    ): Pair<Boolean, Int> {
        var userId = ""
        // A thrown exception leaves userId empty, and the next check turns that into a failure
        // result.
        try {
            userId = UserUtil.getUserId()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (TextUtils.isEmpty(userId)) {
            return Pair(false, -1)
        }
        // Hyphens are stripped and the first 16 characters each become one byte, so the id must
        // still have at least 16 characters after stripping or the indexing throws.
        val buffer = StringBuffer(userId.replace("-", ""))
        val userIdbyte = byteArrayOf(
            buffer[0].toByte(),
            buffer[1].toByte(),
            buffer[2].toByte(),
            buffer[3].toByte(),
            buffer[4].toByte(),
            buffer[5].toByte(),
            buffer[6].toByte(),
            buffer[7].toByte(),
            buffer[8].toByte(),
            buffer[9].toByte(),
            buffer[10].toByte(),
            buffer[11].toByte(),
            buffer[12].toByte(),
            buffer[13].toByte(),
            buffer[14].toByte(),
            buffer[15].toByte()
        )
        val commTuplePref = byteArrayOf(
            0x57.toByte(),
            0x00.toByte(),
            0x12.toByte(),
            0x01.toByte(),
            0x00.toByte(),
            0x11.toByte(),
            0x00.toByte(),
            0x01.toByte()
        )
        // The 8-byte prefix plus the 16 id bytes gives a 24-byte buffer, which both packets reuse
        // and modify in place.
        val byteCommand = commTuplePref.clone()
        val ownerId = ArrayUtils.addAll(byteCommand, *userIdbyte.clone())
        var curResult: CmdResult?
        var curSendOk = false
        // The owner id command is sent in two packets: the first 20 bytes, then the prefix followed by the remaining bytes
        for (i in (0..1)) {
            if (i == 0) {
                // Byte 6 of the buffer is 0 in the first packet and 1 in the second, so the first
                // packet is the prefix followed by id bytes 0 to 11.
                ownerId[6] = 0
                val subBytes = ToolUtil.getSomeByte(ownerId, 20)!!
                curResult = commonSendCmdSync(subBytes)
                val unpack = parseReply(curResult)
                curSendOk = unpack.first
                if (!curSendOk) {
                    break
                }
            } else if (i == 1) {
                ownerId[6] = 1
                // Indices 20 to 23 hold the last 4 id bytes. Joined after the 8 prefix bytes,
                // which now carry 1 at byte 6, they form a 12-byte packet.
                val subBytes = ownerId.copyOfRange(20, ownerId.size)
                val target = ToolUtil.byteMerger(ownerId.copyOfRange(0, commTuplePref.size), subBytes)!!
                curResult = commonSendCmdSync(target)
                val unpack = parseReply(curResult)
                curSendOk = unpack.first
                if (!curSendOk) {
                    break
                }
            }
        }

        // curSendOk is false if either packet failed, because the loop breaks right after a failed
        // reply.
        if (!curSendOk) {
            return Pair(false, -1)
        }
        //发送跟当前这个device相连接的somachine的Mac地址
        val parentMac = curDevice.curPhysicalDevice.parentMac
        // The first six parsed entries are read as hex, so "A1" becomes 0xA1. Fewer than six
        // entries would throw.
        val macList = ToolUtil.parseArrayList(parentMac)
        val macByte = byteArrayOf(
            macList[0].toInt(16).toByte(), macList[1].toInt(16).toByte(),
            macList[2].toInt(16).toByte(), macList[3].toInt(16).toByte(),
            macList[4].toInt(16).toByte(), macList[5].toInt(16).toByte()
        )
        val macByteCommPref = byteArrayOf(0x57.toByte(),
            0x00.toByte(),
            0x12.toByte(),
            0x02.toByte(), 0x00.toByte(), 0x07.toByte(), 0x00.toByte(), 0x01.toByte()).clone()
        // The 8-byte prefix and the 6 MAC bytes together form one 14-byte packet.
        val macOwnerId = ArrayUtils.addAll(macByteCommPref, *macByte.clone())
        curResult = commonSendCmdSync(macOwnerId)
        val macResult = parseReply(curResult)
        if (!macResult.first) {
            return Pair(false, -1)
        }
        //发送snapChotCtrl指令
        val snapShot = byteArrayOf(0x57.toByte(), 0x00.toByte(), 0x0D.toByte(), 0x09.toByte())
        curResult = commonSendCmdSync(snapShot)
        val sendSnResult = parseReply(curResult)
        if (!sendSnResult.first) {
            return Pair(false, -1)
        }
        // Reached only when all four sends returned success.
        return Pair(true, 0)
    }

}
