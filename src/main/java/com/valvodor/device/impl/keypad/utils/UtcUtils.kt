/*
 * Shifts millisecond timestamps between UTC and local time by the zone offset plus the DST offset.
 * Both are taken for the current moment, not for the given timestamp. A shift that would give a
 * negative result returns the input unchanged.
 */
package com.valvodor.device.impl.keypad.utils

import java.util.Calendar

object UtcUtils {

    fun utcToLocal(utc:Long,offset:Int = utcOffset()):Long{
        val time: Long = utc + offset
        if (time<0){
            return utc
        }
        return time
    }
    fun localToUtc(local: Long,offset:Int = utcOffset()):Long{
        val time: Long = local - offset
        if (time<0){
            return local
        }
        return time
    }

    fun utcOffset(): Int {
        val calendar: Calendar = Calendar.getInstance()
        // Calendar reports both offsets in milliseconds. For example, +2h zone and +1h DST give
        // 10800000.
        return calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)
    }
}
