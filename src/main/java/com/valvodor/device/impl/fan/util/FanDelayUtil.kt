/*
 * Builds raw request packets for the fan and supplies the current time and timezone offset.
 * newSetCommonTimeAndStoneREQPacket calls newCommonCmdPacket, which calls newReqPacket to lay down
 * the magic byte, the header and an optional password checksum. Each layer then fills its bytes
 * counted back from the packet's end.
 */
package com.valvodor.device.impl.fan.util

import com.valvodor.common.util.HexUtil

import java.nio.ByteBuffer
import java.util.TimeZone

object FanDelayUtil {
    private const val WOCODE_REQ_COMMON_CMD: Byte = 0x00
    private const val WOCODE_REQ_HEADER_POS = 1
    private const val WOCODE_MAGIC_POS = 0
    private const val WOCODE_MAGIC_WORD = 'W'.code
    private const val WOCODE_REQ_HD_ENMODE_BITS_POS = 4
    private const val WOCODE_REQ_KEY_POS = 2
    private const val WOCODE_COMMON_SET_TIME_CODE: Byte = 0x05
    private const val WOCODE_TIMESTAMP_LEN = 8


    /**
     * Without a password the result is 13 bytes: 'W', 0x00, 0x05, 3, stone, then 8 timestamp
     * bytes. With a password it is 17 bytes, with a CRC32 in bytes 2 to 5 and the rest shifted by
     * 4. timestamp needs at least 8 bytes, and stone keeps only its low 8 bits.
     */
    fun newSetCommonTimeAndStoneREQPacket(timestamp: ByteArray, stone: Int, devicePwd: String? = null): ByteArray {
        val byteList = newCommonCmdPacket(WOCODE_COMMON_SET_TIME_CODE, 1 + 1 + WOCODE_TIMESTAMP_LEN, devicePwd)
        val pktDataPos = byteList.size - (1 + 1 + WOCODE_TIMESTAMP_LEN)
        byteList[pktDataPos] = 3
        byteList[pktDataPos + 1] = stone.toByte()
        (0 until WOCODE_TIMESTAMP_LEN).forEach {
            byteList[pktDataPos + 2 + it] = timestamp[it]
        }
        return byteList
    }

    private fun newCommonCmdPacket(command: Byte, cmdBufSize: Int, devicePassword: String? = null): ByteArray {
        return newReqPacket(WOCODE_REQ_COMMON_CMD, cmdBufSize + 1, devicePassword).apply {
            this[this.size - cmdBufSize - 1] = command
        }
    }


    fun newReqPacket(command: Byte, payloadLen: Int, devicePwd: String? = null): ByteArray {
        return if (devicePwd.isNullOrEmpty()) {
            ByteArray(payloadLen + 2)
        } else {
            ByteArray(payloadLen + 6).apply {
                HexUtil.crc32(devicePwd).let {
                    if (it.size == 4) {
                        this[2] = it[0]
                        this[3] = it[1]
                        this[4] = it[2]
                        this[5] = it[3]
                    }
                }
            }
        }.apply {
            this[WOCODE_MAGIC_POS] = WOCODE_MAGIC_WORD.toByte()
            // A non-empty password sets bit 4, so the header becomes command OR 0x10. If the
            // checksum is not 4 bytes, the bit is still set but bytes 2 to 5 stay zero.
            this[WOCODE_REQ_HEADER_POS] = (command.toInt() or ((if (devicePwd.isNullOrEmpty()) 0 else 1) shl WOCODE_REQ_HD_ENMODE_BITS_POS)).toByte()
        }
    }

    fun getCurrentUtcTimestamp(): ByteArray {
        // Whole seconds since the epoch, as 8 big-endian bytes.
        val t = System.currentTimeMillis() / 1000
        return ByteBuffer.allocate(8).putLong(t).array()
    }

    fun getTimeZone(): Int {
        val zone = TimeZone.getDefault()
        // Integer division drops the minutes and ignores daylight saving, so +5:30 gives 5 and
        // -3:30 gives -3.
        return zone.rawOffset / (1000 * 60 * 60)
    }
}
