/*
 * Formats and parses dates in the default locale and time zone, converts between UTC and local
 * clock time and weekly repeat masks, and encodes timestamps as 8 big-endian bytes. Most
 * formatters go through the private format helper. Functions taking seconds multiply by 1000
 * before formatting. The local offset is read from the default zone at the current instant, so
 * daylight saving applies as of now, not as of the value being converted.
 */
package com.valvodor.common.util

import android.content.Context
import android.text.format.DateFormat
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * 日期时间格式化与时区换算。时间戳未注明时为毫秒。
 */
object DateUtils {
    private const val DAY_SECONDS = 24 * 3600

    /**
     * A new SimpleDateFormat is built on every call, so no instance is shared between threads;
     * SimpleDateFormat is not thread-safe. The zone is the device zone unless one is passed.
     */
    private fun format(pattern: String, time: Long, timeZone: TimeZone = TimeZone.getDefault()): String =
        SimpleDateFormat(pattern, Locale.getDefault()).apply { this.timeZone = timeZone }.format(Date(time))

    /** 本地时区与 UTC 的偏移（秒） */
    @JvmStatic
    @JvmName("timeZoneOffSecondValue")
    fun getTimeZoneOffSecond(): Int = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000

    val timeZoneOffSecond: Int
        get() = getTimeZoneOffSecond()

    /** 本地时区偏移（整小时） */
    @JvmStatic
    fun getCommonOffsetTime(): Int = getTimeZoneOffSecond() / 3600

    /** 系统是否使用 24 小时制 */
    @JvmStatic
    fun getTime_12_24(context: Context): Boolean = DateFormat.is24HourFormat(context)

    /**
     * The 24-hour setting is read from the application instance on each call, so a change in
     * system settings shows on the next format.
     */
    private fun hourMinutePattern(): String =
        if (DateFormat.is24HourFormat(com.valvodor.common.CommonApp.instance)) "HH:mm" else "hh:mm a"

    @JvmStatic
    @JvmOverloads
    fun getCommonDateTime(time: Long, format: FormatType = FormatType.YMDHM): String {
        val hm = hourMinutePattern()
        val pattern = when (format) {
            FormatType.HM -> hm
            // Seconds are inserted after the minutes, so "hh:mm a" becomes "hh:mm:ss a" and the
            // AM/PM marker stays at the end.
            FormatType.HMS -> hm.replace("mm", "mm:ss")
            FormatType.YMDHM -> "yyyy-MM-dd $hm"
            FormatType.MD -> "MM-dd"
            FormatType.MDE -> "MM-dd EEE"
        }
        return format(pattern, time)
    }

    @JvmStatic
    fun getCommonDateTimeBySecond(second: Long): String = getCommonDateTime(second * 1000)

    @JvmStatic
    fun getCommonDate(time: Long): String = format("yyyy-MM-dd", time)

    @JvmStatic
    @JvmOverloads
    fun date2Str(date: Date, pattern: String = "yyyy-MM-dd HH:mm:ss"): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(date)

    @JvmStatic
    fun formatDatetime(date: Date): String = date2Str(date, "yyyy-MM-dd HH:mm:ss")

    @JvmStatic
    fun formatTime(date: Date): String = date2Str(date, "HH:mm:ss.SSS")

    /** 时长（毫秒）格式化为 HH:mm:ss，不足一小时为 mm:ss */
    @JvmStatic
    fun formatToHours(duration: Long): String {
        // Milliseconds are dropped before the split, and hours are not capped at 24. For example,
        // 3725000 ms gives "01:02:05" and 125000 ms gives "02:05".
        val totalSeconds = duration / 1000
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60
        return if (hours > 0) {
            // Locale.US keeps ASCII digits whatever the device language.
            String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.US, "%02d:%02d", minutes, seconds)
        }
    }

    @JvmStatic
    fun getAccountManageTimeText(time: Long): String = format("yyyy-MM-dd HH:mm", time)

    /** 日志分组标题（年月日） */
    @JvmStatic
    fun getLogHeadTime(time: Long): String = format("yyyy-MM-dd", time)

    @JvmStatic
    @JvmOverloads
    fun getPTwoElecFormat(time: Long, pattern: String = "yyyyMMdd"): String = format(pattern, time)

    @JvmStatic
    fun getYmdHms(time: Long): String = format("yyyy-MM-dd HH:mm:ss", time)

    @JvmStatic
    fun getYmdTimeText(time: Long): String = format("yyyy-MM-dd", time)

    @JvmStatic
    fun getCurDate(pattern: String): String = format(pattern, System.currentTimeMillis())

    /** 按格式解析为毫秒时间戳，失败为 0 */
    @JvmStatic
    fun getStringToDate(dateStr: String, pattern: String): Long = try {
        // A null parse result and a thrown exception both become 0, so callers cannot tell a
        // failure from the epoch itself.
        SimpleDateFormat(pattern, Locale.getDefault()).parse(dateStr)?.time ?: 0L
    } catch (e: Exception) {
        0L
    }

    /** 毫秒时间戳对应的 UTC 时间 yyyy-MM-dd HH:mm:ss */
    @JvmStatic
    fun getUtcTimeStamp(time: Long): String = format("yyyy-MM-dd HH:mm:ss", time, TimeZone.getTimeZone("UTC"))

    /** 把 UTC 的 yyyy-MM-dd HH:mm:ss 解析为毫秒时间戳，失败为 0 */
    @JvmStatic
    fun getUtcTime(utcTime: String): Long = try {
        // Locale.US and an explicit UTC zone make parsing independent of device settings. For
        // whole seconds, this is the inverse of getUtcTimeStamp.
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }.parse(utcTime)?.time ?: 0L
    } catch (e: Exception) {
        0L
    }

    @JvmStatic
    fun isToday(date: Date): Boolean {
        val now = Calendar.getInstance()
        val other = Calendar.getInstance().apply { time = date }
        // Both calendars use the default zone, so "today" means the same local calendar day.
        return now.get(Calendar.YEAR) == other.get(Calendar.YEAR) &&
            now.get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR)
    }

    @JvmStatic
    fun getDaysOfYearMonth(year: Int, month: Int): Int {
        val calendar = Calendar.getInstance()
        // clear() removes the current date, so leftover fields do not affect the maximum. The
        // 1-based month is turned into Calendar's 0-based value. Month 2 gives 29 in a leap year
        // and 28 otherwise.
        calendar.clear()
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month - 1)
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    /**
     * 秒级时间戳字符串转 HH:mm，pattern 为空时用默认格式；无法解析时原样返回
     */
    @JvmStatic
    fun timeStampToHM(seconds: String, pattern: String?): String =
        secondsToText(seconds, pattern ?: "HH:mm")

    /** 秒级时间戳转 HH:mm（图表的时间标签） */
    @JvmStatic
    fun timeStampToHM(seconds: Long): String = format("HH:mm", seconds * 1000)

    @JvmStatic
    fun timeStampToHMS(seconds: String, pattern: String?): String =
        secondsToText(seconds, pattern ?: "HH:mm:ss")

    @JvmStatic
    fun timeStampToYHM(seconds: String): String = secondsToText(seconds, "yyyy-MM-dd HH:mm")

    @JvmStatic
    fun timeStamp2Date(seconds: String, pattern: String?): String =
        secondsToText(seconds, pattern ?: "yyyy-MM-dd HH:mm:ss")

    private fun secondsToText(seconds: String, pattern: String): String {
        // Surrounding whitespace is allowed. Non-numeric input such as "abc" is returned unchanged
        // instead of throwing.
        val value = seconds.trim().toLongOrNull() ?: return seconds
        return format(pattern, value * 1000)
    }

    /** 当前本地时间（UTC 秒加时区偏移）的 8 字节大端值 */
    @JvmStatic
    fun getCurrentLocalTimestamp(): ByteArray =
        longTo8Bytes(System.currentTimeMillis() / 1000 + getTimeZoneOffSecond())

    /** 当前 UTC 秒的 8 字节大端值 */
    @JvmStatic
    fun getCurrentUtcTimestamp(): ByteArray = longTo8Bytes(System.currentTimeMillis() / 1000)

    /**
     * Byte 0 holds bits 56–63 and byte 7 the lowest 8 bits. For example, 258 gives 00 00 00 00 00
     * 00 01 02.
     */
    private fun longTo8Bytes(value: Long): ByteArray = ByteArray(8) { (value shr (8 * (7 - it))).toByte() }

    /** 一周第 index 天（0 为周日，同 sensorRepeatType）的简称 */
    @JvmStatic
    fun getDayShowStr(index: Int): String {
        val weekdays = DateFormatSymbols.getInstance(Locale.getDefault()).shortWeekdays
        // shortWeekdays is indexed by Calendar.SUNDAY (1) .. SATURDAY (7).
        return weekdays[index % 7 + 1]
    }

    /** The stored UTC hours show in local time; an end past midnight (hour 24 or more) shows as the next day's hour. */
    @JvmStatic
    fun showTimeSceneItem(startHour: Int, startMinute: Int, endHour: Int, endMinute: Int): String {
        // The offset is in minutes. floorMod keeps both ends within 0..1439. For example, UTC
        // 22:30 in a +2:00 zone gives 1470, which wraps to 00:30, and UTC 01:00 in a -5:00 zone
        // gives -240, which wraps to 20:00.
        val offset = getTimeZoneOffSecond() / 60
        val start = Math.floorMod(startHour * 60 + startMinute + offset, 24 * 60)
        val end = Math.floorMod(endHour * 60 + endMinute + offset, 24 * 60)
        return String.format(Locale.US, "%02d:%02d-%02d:%02d", start / 60, start % 60, end / 60, end % 60)
    }

    /** 一天内的起止秒数描述为 HH:mm-HH:mm */
    @JvmStatic
    fun generatePeriodTimeDescription(startTimes: Int, endTimes: Int): String {
        // The double modulo also brings negative seconds into one day; for example, -3600 becomes
        // 82800. The values are then treated as UTC and shifted to local time by
        // showTimeSceneItem.
        val start = ((startTimes % DAY_SECONDS) + DAY_SECONDS) % DAY_SECONDS
        val end = ((endTimes % DAY_SECONDS) + DAY_SECONDS) % DAY_SECONDS
        return showTimeSceneItem(start / 3600, start % 3600 / 60, end / 3600, end % 3600 / 60)
    }

    /**
     * UTC 下的每周重复，按 UTC 当日秒数换成本地的每周重复（跨天时整体移一天）
     */
    @JvmStatic
    fun getRepeatFromUtc0(repeats: BooleanArray, utcSeconds: Long): BooleanArray {
        // When the local time of day reaches midnight or later, every repeat flag moves one index
        // forward. When it falls below zero, every flag moves one index back. For example, 72000
        // (20:00 UTC) in a +8 zone gives 100800, which is at least 86400, so the flag at index 1
        // moves to index 2.
        val local = utcSeconds + getTimeZoneOffSecond()
        return shiftDays(repeats, dayShift(local))
    }

    @JvmStatic
    fun getRepeatFromUtc0(repeats: BooleanArray, utcSeconds: Int): BooleanArray =
        getRepeatFromUtc0(repeats, utcSeconds.toLong())

    /**
     * 本地的每周重复，按本地当日秒数换成 UTC 下的每周重复
     */
    @JvmStatic
    fun getRepeatFromCurrentRegion(repeats: BooleanArray, localSeconds: Long): BooleanArray {
        // Works in the opposite direction to getRepeatFromUtc0: subtracting the offset can cross
        // midnight either way and shift the flags accordingly.
        val utc = localSeconds - getTimeZoneOffSecond()
        return shiftDays(repeats, dayShift(utc))
    }

    @JvmStatic
    fun getRepeatFromCurrentRegion(repeats: BooleanArray, localSeconds: Int): BooleanArray =
        getRepeatFromCurrentRegion(repeats, localSeconds.toLong())

    /**
     * Any value of one day or more gives +1, and any negative value gives -1, so a value two days
     * out still shifts by only one.
     */
    private fun dayShift(seconds: Long): Int = when {
        seconds >= DAY_SECONDS -> 1
        seconds < 0 -> -1
        else -> 0
    }

    private fun shiftDays(repeats: BooleanArray, shift: Int): BooleanArray {
        // A copy is returned even when there is no shift, so callers can change the result without
        // touching the input.
        if (shift == 0 || repeats.isEmpty()) return repeats.copyOf()
        val size = repeats.size
        val result = BooleanArray(size)
        for (i in repeats.indices) {
            // Entry i moves to i+shift with wraparound. With 7 entries and shift 1, the last entry
            // lands at index 0. With shift -1, index 0 lands at the last index.
            result[((i + shift) % size + size) % size] = repeats[i]
        }
        return result
    }
}

/** 同 DateUtils.getCommonDateTime */
fun Long.getCommonDateTime(format: FormatType = FormatType.YMDHM): String = DateUtils.getCommonDateTime(this, format)
