/*
 * Converts seconds-of-day values between UTC and the device time zone and splits them into hours
 * and minutes; repeat arrays are converted through DateUtils.
 */
package com.valvodor.user.utils

import com.valvodor.common.util.DateUtils

/**
 * UTC时间转到本地时间、本地时间转到UTC
 */
object UtcAndLocalDateUtils {
    const val dayTime = 24 * 60 * 60
    const val hourTime = 60 * 60
    const val minuteTime = 60

    /**
     * 小时
     */
    fun getHours(time: Long): Int {
        return (time / hourTime).toInt()
    }

    /**
     * 分钟
     */
    fun getMinutes(time: Long): Int {
        // For example, 5400 s gives (5400 − 3600) / 60 = 30 minutes.
        return ((time - getHours(time) * hourTime) / minuteTime).toInt()
    }

    /**
     * UTC 时间转到本地时间
     */
    fun utcToLocal(time: Long): Long {
        // Adding dayTime before % keeps a negative shift in range: 3600 with offset −7200 gives
        // (3600 − 7200 + 86400) % 86400 = 82800, which is 23:00.
        return (time + DateUtils.getTimeZoneOffSecond() + dayTime) % dayTime
    }

    /**
     * 本地时间转到utc时间
     */
    fun localToUtc(time: Long): Long {
        return (time - DateUtils.getTimeZoneOffSecond() + dayTime) % dayTime
    }

    /**
     * 从utc时间转到本地时间的周期
     */
    fun utcToLocalRepeats(repeats: BooleanArray, timeStamp: Long): BooleanArray {
        //timeStamp表示UTC 时间 time
        return DateUtils.getRepeatFromUtc0(repeats, timeStamp)
    }

    /**
     * 给一个表示本地时间的数组，并通过本地的时间戳计算出对应的表示UTC时间的数组
     */
    fun localToUtcRepeats(repeats: BooleanArray, timeStamp: Long,useUtcTime:Boolean): BooleanArray {
        return DateUtils.getRepeatFromCurrentRegion(repeats, timeStamp)
    }
}
