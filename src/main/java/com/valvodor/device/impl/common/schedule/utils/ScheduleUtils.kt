/*
 * Converts between seconds-of-day, hours, minutes and display strings for device schedules, and
 * shifts times and repeat-day arrays between UTC and local time when a schedule uses UTC.
 * getScheduleTimeShowText accepts either a seconds-of-day value or a Unix time in seconds, reduces
 * it to a time of day, then formats it through timeFormat. timeFormat follows the system
 * 12/24-hour setting and puts the AM/PM marker first for Chinese or Japanese locales.
 * getRepeatDayDesc turns a day-by-day boolean array into a list of day names, or into one summary
 * string for weekdays, weekend, once or every day.
 */
package com.valvodor.device.impl.common.schedule.utils

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.format.DateFormat
import android.text.style.AbsoluteSizeSpan

import cn.valvodor.milebex.R

import com.valvodor.common.CommonApp
import com.valvodor.common.ext.resIdToQuantityString
import com.valvodor.common.util.DateUtils
import com.valvodor.common.util.LocaleUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.scene.utlis.SceneDataUtils

import java.util.Locale
import java.util.TimeZone

object ScheduleUtils {
    /**
     * Values for getRepeatDayDesc's weekType: 0 names days with repeatDayType, 1 with
     * repeatLongType, and any other value with repeatLongType reversed.
     */
    const val weekType7_6 = 0
    const val weekType1_7 = 1
    const val weekType7_1 = 2
    /**
     * Time units in seconds.
     */
    const val minuteTime = 60
    const val hourTime = 60 * 60
    const val dayTime = 60 * 60 * 24


    fun getHours(time: Long): Int {
        return (time / (hourTime)).toInt()
    }

    fun getMinutes(time: Long): Int {
        // Keeps only the minutes left over after whole hours, e.g. 5400 s gives hours 1 and
        // minutes (5400 - 3600) / 60 = 30.
        return ((time - (getHours(time) * 60 * 60)) / minuteTime).toInt()
    }

    fun getHourOrMinText(time: Long): String {
        // Shows whole hours only from one hour up, so 5400 s reads as 1 hour; below that, 1800 s
        // reads as 30 minutes.
        return if (time >= hourTime) {
            val hours = getHours(time)
            resIdToQuantityString(R.plurals.sw_hour, hours, hours)
        } else {
            val minutes = getMinutes(time)
            resIdToQuantityString(R.plurals.sw_min, minutes, minutes)
        }

    }

    /**
     * Convert UTC time to local time
     * @param time s
     */
    fun utcToLocal(time: Long, useUtcTime: Boolean) = if (useUtcTime) {
        (time + DateUtils.timeZoneOffSecond + dayTime) % dayTime
    } else {
        // Adding dayTime before the modulo keeps the result non-negative for western offsets; with
        // UTC+8 (28800 s), 72000 gives (72000 + 28800 + 86400) % 86400 = 14400, i.e. 20:00 UTC
        // becomes 04:00.
        time
    }

    /**
     * Convert local time to UTC time
     * @param time s
     */
    fun localToUtc(time: Long, useUtcTime: Boolean) = if (useUtcTime) {
        (time - DateUtils.timeZoneOffSecond + dayTime) % dayTime
    } else {
        // Inverse of utcToLocal: with UTC+8, 14400 - 28800 + 86400 = 72000.
        time
    }

    fun getRepeatDayDesc(repeats: BooleanArray, device: IDevice, context: Context): String {
        // WoHumi and ceiling device types store repeats starting on Sunday; every other type
        // starts on Monday.
        val weekType = if (device.devType == DeviceType.WoHumi.code || device.devType in DeviceType.ceilingTypes) {
            weekType7_6
        } else {
            weekType1_7
        }

        return getRepeatDayDesc(repeats, weekType, context)
    }

    /**
     * @param repeats 注意 repeats列表长度对weekType有很大影响。
     * repeats 需要从第一天开始比如weekType == 0 ，第一个值表示星期天,
     * weekType == 1 第一天表示星期一
     */
    fun getRepeatDayDesc(
            repeats: BooleanArray, weekType: Int, context: Context,
    ): String {
        var texts = ""
        var count = 0
        var isWeekDay = true
        var isWeekEnd = true
        // The array picked here must line up index by index with repeats, since each true entry
        // looks up re[index].
        val re: Array<String> = when (weekType) {
            0 -> {
                context.resources.getStringArray(R.array.repeatDayType)
            }
            1 -> {
                context.resources.getStringArray(R.array.repeatLongType)
            }
            else -> {
                context.resources.getStringArray(R.array.repeatLongType).reversedArray()
            }
        }
        // Each selected day is appended after a space, or prepended before one for weekType 2, so
        // that Sunday, last in the reversed array, moves to the front.
        repeats.forEachIndexed { index, b ->
            if (b) {
                count++
                texts = when (weekType) {
                    2 -> re[index] + " " + texts   //星期日在最后，放到前面去
                    else -> texts + " " + re[index]
                }

            }

            // A slot counts toward weekdays or the weekend by its index: type 1 treats 0..4 as
            // weekdays, type 0 treats 1..5, and other types treat 2 and up; one false slot clears
            // that group's flag for good.
            when (weekType) {
                1 -> {
                    if (index > 4) {//周末
                        isWeekEnd = isWeekEnd && b
                    } else {//周中
                        isWeekDay = isWeekDay && b
                    }
                }
                0 -> {
                    if (index in 1..5) {
                        isWeekDay = isWeekDay && b
                    } else {
                        isWeekEnd = isWeekEnd && b
                    }
                }
                else -> {
                    if (index < 2) {
                        isWeekEnd = isWeekEnd && b
                    } else {
                        isWeekDay = isWeekDay && b
                    }
                }
            }
        }

        // Exactly five set days that are all weekdays, e.g. type 1 with [T,T,T,T,T,F,F], become
        // the weekday string; other mixes keep the list of names.
        if (count == 5 && isWeekDay) {
            texts = context.getString(R.string.scenes_weekday)
        } else if (count == 2 && isWeekEnd) {
            texts = context.getString(R.string.scenes_weekend)
        } else if (count == 0) {
            texts = context.getString(R.string.text_only_onces)

        } else if (count > 6) {
            texts = context.getString(R.string.every_day)
        }
        return texts
    }

    /**
     * Return to the time display string
     */
    fun timeFormat(hours: Int, minutes: Int, context: Context): String {
        val is24hour = DateFormat.is24HourFormat(context)
        val timeText: String
        if (is24hour) {
            timeText = String.format(Locale.getDefault(), "%02d:%02d", hours, minutes)
        } else {
            val isZhJa = LocaleUtil.isZhJaLang()
            // 12-hour mapping: 0 becomes 12 AM, 12 stays 12 PM, 13 becomes 1 PM.
            val (timeType, type) = if (hours >= 12) {
                Pair(context.getString(R.string.timer_pm), if (hours == 12) hours else hours % 12)
            } else {
                Pair(context.getString(R.string.timer_am), if (hours == 0) 12 else hours)
            }
            // Chinese and Japanese put the marker before the time; other languages put it after.
            timeText = if (isZhJa) {
                String.format(Locale.getDefault(), "$timeType %d:%02d", type, minutes)
            } else {
                String.format(Locale.getDefault(), "%d:%02d $timeType", type, minutes)
            }
        }
        return timeText
    }

    /**
     * 时间格式不一样, 12时间格式 AM/PM 显示的字体不一样
     * am/pm时间单位文字尺寸 [tagSize]
     */
    fun timeFormat(hours: Int, minutes: Int, tagSize: Int, context: Context): SpannableString {
        val timeText = timeFormat(hours, minutes, context)
        val span = SpannableString(timeText)
        // 24-hour text has no marker, so it is returned unstyled.
        if (DateFormat.is24HourFormat(context)) return span

        // The marker is split off at the first space: for Chinese or Japanese the span covers the
        // first token, otherwise everything from the space to the end.
        val timeTextList = timeText.split(" ")
        // The size is in dp because the second argument is true.
        val absoluteSizeSpan = AbsoluteSizeSpan(tagSize, true)

        if (LocaleUtil.isZhJaLang()) {
            span.setSpan(absoluteSizeSpan, 0, timeTextList[0].length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            span.setSpan(absoluteSizeSpan, timeTextList[0].length, timeText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return span
    }

    /**
     * Convert UTC repeat to local repeat
     * */
    fun utcToLocalRepeats(repeats: BooleanArray, timeStamp: Long, useUtcTime: Boolean) =
            if (useUtcTime) SceneDataUtils.getRepeatFromUtc0(repeats, timeStamp) else repeats


    fun localToUtcRepeats(repeats: BooleanArray, timeStamp: Long, useUtcTime: Boolean) =
            if (useUtcTime) SceneDataUtils.getRepeatFromCurrentRegion(repeats, timeStamp) else repeats

    /**
     * Hours 1..12 are kept, 13..23 lose 12, and 0 becomes 12.
     */
    fun mode24To12Hour(hours: Int) = if (hours > 12) hours % 12 else if (hours == 0) 12 else hours

    fun mode12To24Hour(hours: Int, isPm: Boolean): Int {
        return if (isPm) {
            // 12 PM stays 12 and 12 AM becomes 0; any other PM hour adds 12, e.g. 3 PM gives 15.
            if (hours == 12) hours else hours + 12
        } else {
            if (hours == 12) 0 else hours
        }
    }

    fun getScheduleTimeShowText(timeDiff: Int): String {
        // e.g. a diff of 30600 s gives hour 8 and minute 30.
        val diff = unixTime2CurDayTime0Diff48(timeDiff) % dayTime
        val hour = diff / hourTime
        val minute = diff % hourTime / minuteTime
        return timeFormat(hour, minute, CommonApp.getInstance())
    }

    fun getScheduleTimeShowText(timeDiff: Int, tagSize: Int): SpannableString {
        val diff = unixTime2CurDayTime0Diff48(timeDiff) % dayTime
        val hour = diff / hourTime
        val minute = diff % hourTime / minuteTime
        return timeFormat(hour, minute, tagSize, CommonApp.getInstance())
    }

    fun curDayTime0Diff2UnixTime(timeDiff: Int): Int {
        // Values of a whole day or more are taken to be Unix seconds already and are returned
        // unchanged.
        if (timeDiff >= dayTime) return timeDiff
        // Start of the current UTC day in milliseconds, shifted back by the zone's raw offset,
        // which leaves out daylight saving; the sum is in seconds.
        val zero = System.currentTimeMillis() / (1000 * 86400) * (1000 * 86400) - TimeZone.getDefault().rawOffset
        return (timeDiff + zero / 1000).toInt()
    }

    private fun unixTime2CurDayTime0Diff48(unixTime: Int): Int {
        var dstUnixTime = unixTime
        // Only values above two days are treated as Unix seconds and made relative to the same
        // reference midnight used by curDayTime0Diff2UnixTime; smaller values pass through.
        if (unixTime > 2 * dayTime) {
            dstUnixTime = (unixTime - ((System.currentTimeMillis() / (1000 * dayTime)) * (1000 * dayTime) - TimeZone.getDefault().rawOffset) / 1000).toInt()
        }
        return dstUnixTime
    }
}
