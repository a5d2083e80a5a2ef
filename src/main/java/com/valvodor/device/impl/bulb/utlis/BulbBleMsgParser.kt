/*
 * Decodes a bulb delay reply into run values on the device: a delay time from bytes 6 to 9, an on
 * flag from byte 10, and a fade read only when bytes 12 and 13 exist.
 */
package com.valvodor.device.impl.bulb.utlis

import com.valvodor.common.util.HexUtil
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import org.apache.commons.lang3.ArrayUtils

object BulbBleMsgParser {

    fun IDevice.parserBulbDelay(data: ByteArray) {
        val delyTime = HexUtil.bytesToInt(ArrayUtils.subarray(data, 6, 10))
        val delay = (data[10].toInt() and 0xff) == 1
        setRunBoolValue(RunDataType.WO_BULB_DELAY_STATUS, delay)
        var fade = 0
        if (data.size > 13) {
            // Big-endian 16 bits: bytes 0x01, 0x2C give 256 + 44 = 300; shorter replies leave fade
            // at 0.
            fade = (data[12].toInt() and 0xff shl 8 and 0xffff) + (data[13].toInt() and 0xff)
        }
        setRunIntValue(RunDataType.WO_BULB_DELAY_FADE, fade)
        setRunLongValue(RunDataType.WO_BULB_DELAY_TIME, delyTime.toLong())
    }
}
