/*
 * Helpers for the scene screens. They convert seconds-of-day between UTC and the device's local
 * zone, rotate seven-slot weekday repeat flags when that conversion crosses midnight, and clean
 * and convert temperature strings. They also map remote-key indexes, command keys and status codes
 * to localized labels, and build fixed condition and trigger objects. Every time conversion
 * depends on getTimeZoneOffSecond, which is recomputed from the current default zone on each call,
 * so a zone or DST change takes effect right away. The only persisted state is the scene-add tip
 * flag, read and written through SpAccessor under one shared key.
 */
package com.valvodor.device.scene.utlis

import android.content.Context

import cn.valvodor.milebex.R

import com.valvodor.common.util.SpAccessor
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.MeterUtil
import com.valvodor.device.scene.data.ActionTriggerItemsRepo
import com.valvodor.device.scene.data.Scene
import com.valvodor.device.scene.data.SceneActionTriggerRepo
import com.valvodor.device.scene.data.SceneConditionHelp

import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern

import kotlin.math.roundToInt

/**
 * Holds no fields of its own; apart from the SpAccessor-backed tip flag, every result is computed
 * per call from its arguments, the default zone, the Context or FamilyManager.
 */
object SceneDataUtils {
    // Parses 11:11 of today's local date as UTC and reads it back in the local zone to get the offset in seconds
    fun getTimeZoneOffSecond(): Int {
        // The same value serves as both hour and minute. 11:11 UTC read in any zone from UTC-12 to
        // UTC+14 lands between 23:11 the day before and 01:11 the day after, so the local date
        // differs by at most one day.
        val refHourMinute = 11
        val hour = String.format(Locale.getDefault(), "%02d", refHourMinute)
        val min = String.format(Locale.getDefault(), "%02d", refHourMinute)
        var date: Date? = null
        // The parser works in UTC, so the built string names the instant 11:11 UTC on today's
        // local calendar date.
        val sdf = SimpleDateFormat("yyyyMMdd HH:mm", Locale.US)
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        val curTime = Date()
        // Calendar.getInstance() uses the default zone, so these are the device's local year,
        // month and day; MONTH is zero-based, hence the +1.
        val tCal = Calendar.getInstance()
        tCal.time = curTime
        val yyyyMMdd = String.format(
            "%04d%02d%02d",
            tCal.get(Calendar.YEAR),
            tCal.get(Calendar.MONTH) + 1,
            tCal.get(Calendar.DAY_OF_MONTH)
        )
        val sHourMin = "$hour:$min"
        val strUTCTime = "$yyyyMMdd $sHourMin"
        try {
            // If parsing fails the exception is only printed and date stays null, so the date!!
            // below throws a NullPointerException.
            date = sdf.parse(strUTCTime)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        val localCal = Calendar.getInstance()
        localCal.timeInMillis = date!!.time
        // Setting the zone after the millis makes the field reads below return that instant's
        // local wall-clock values.
        localCal.timeZone = TimeZone.getDefault()
        // The raw difference is normally -1, 0 or 1, but it jumps across a month boundary. For
        // example, the 31st in UTC+14 reads 01:11 on the 1st, giving 1 - 31 = -30, which is mapped
        // to +1 (next day). On the 1st in UTC-12 it reads 23:11 on the 30th, giving 29, which is
        // mapped to -1.
        val dayDiff = (localCal[Calendar.DAY_OF_MONTH] - tCal[Calendar.DAY_OF_MONTH]).let {
            if (it > 1) -1 else if (it < -1) 1 else it
        }
        // Offset is positive east of UTC. UTC+8 reads 19:11 on the same day: (0 + 19 - 11) * 3600
        // + 0 = 28800. UTC+9:30 reads 20:41: 8 * 3600 + 30 * 60 = 30600. UTC+14 reads 01:11 the
        // next day: (24 + 1 - 11) * 3600 = 50400.
        val secDiff = (dayDiff * 24 + (
                localCal[Calendar.HOUR_OF_DAY] - refHourMinute)) * 3600 + ((
                localCal[Calendar.MINUTE] - refHourMinute) * 60)

        return secDiff
    }

    fun getRepeatFromCurrentRegion(
        repeatDay: BooleanArray,
        timeStamp: Long
    ): BooleanArray {
        // Works on a copy, so the caller's array is never modified.
        val length = repeatDay.size
        val repeat = BooleanArray(length)
        for (j in repeatDay.indices) {
            repeat[j] = repeatDay[j]
        }
        // timeStamp is a local second-of-day, and subtracting the offset gives the UTC
        // second-of-day. In UTC+8 (28800), local 02:00 = 7200 gives -21600 < 0, so the UTC day is
        // the previous one and the flags rotate left. With a negative offset, a late local time
        // can pass 86400 and rotate right.
        if (timeStamp - getTimeZoneOffSecond() >= 24 * 60 * 60) {
            arrMoveRight(repeat, length)
        } else if (timeStamp - getTimeZoneOffSecond() < 0) {
            arrayMoveLeft(repeat, length)
        }
        return repeat
    }

    fun generatePeriodTimeDescription(
        context: Context, startTime: Long, endTime: Long
    ): String {

        // An end of a whole day or more returns the all-day label before any zone conversion is
        // done.
        if (endTime >= 24 * 60 * 60) {
            return context.getString(R.string.scene_show_all_day)
        }
        // The Long literals keep the arithmetic below in Long.
        val averageDaySecond = 24 * 60 * 60.toLong()
        // Converts the UTC start second to local time. Adding a full day before the modulo keeps
        // the result in 0..86399 even when the offset drives the sum negative. For example,
        // startTime 3600 in UTC-5 (-18000) gives -14400 + 86400 = 72000, which is 20:00.
        val start = (startTime + getTimeZoneOffSecond() + averageDaySecond) % averageDaySecond
        // endTime is treated as a duration from the start, not as a clock time. Start 82800
        // (23:00) plus 7200 gives 90000; adding 86400 and taking the modulo gives 3600 (01:00).
        val end = (endTime + start + averageDaySecond) % averageDaySecond
        val oneHour = 60 * 60.toLong()
        val oneMinute = 60.toLong()
        val startHour = start / oneHour
        val startMinute = (start - startHour * oneHour) / oneMinute
        val endHour = end / oneHour
        val endMinute = (end - endHour * oneHour) / oneMinute
        // A wrapped end is smaller than the start, so the next-day suffix is appended. In the
        // 23:00 + 2h example the text is "23:00-01:00" followed by that label.
        val next = if (start > end) context.getString(R.string.scene_show_second_day) else ""
        return String.format(
            "%02d:%02d-%02d:%02d%s", startHour, startMinute, endHour, endMinute, next
        )
    }

    fun gear2Value(gear: Int): Int {
        return 1
    }

    fun value2Gear(value: Int): Int {
        return 1
    }

    fun removeAllNotNumber(source: String): String {
        // Keeps only digits, dots and minus signs, after commas have been turned into dots so that
        // locale decimal commas survive.
        val regEx = "[^0-9\\.\\-]"
        val p = Pattern.compile(regEx)
        val m = p.matcher(source.replace(",", "."))
        // Keeps the first character as is and strips every minus after it, so only a leading sign
        // survives. If nothing numeric remains, substring(0, 1) throws
        // StringIndexOutOfBoundsException, which the conversion methods below catch.
        val rs = m.replaceAll("").substring(0, 1) + m.replaceAll("").substring(1)
            .replace("-", "")
        val schars = rs.toCharArray()
        val sb = StringBuilder()
        var flagOfdecimalNum = 0
        // Passes only the first dot and drops the later ones. Traced: "-1,2.3-5" becomes
        // "-1.2.3-5", then "-1.2.35", then "-1.235".
        for (c in schars) {
            if (flagOfdecimalNum <= 0) {
                if (c == '.') {
                    flagOfdecimalNum++
                }
            } else {
                if (c == '.') {
                    continue
                }
            }
            sb.append(c)
        }
        return sb.toString()
    }

    fun string2Float(f: String, df: DecimalFormat): Float {
        try {
            // Cleans the string, formats it with df, turns any comma back into a dot, then rounds
            // to one decimal via ×10, round, ÷10. With a df giving one decimal, "23,46" becomes
            // 23.46, then "23.5", then 235, then 23.5.
            return Math.round(
                df.format(removeAllNotNumber(f.replace(",", ".")).toFloat().toDouble())
                    .replace(",", ".").toFloat() * 10
            ) / 10.0f
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure returns -101f. Each converter here uses its own sentinel (-100, -101,
            // -102), so callers can tell them apart.
            return -101f
        }
    }

    fun fahrenheit2Celsius(f: String, df: DecimalFormat): Float {
        try {
            // Converts the cleaned Fahrenheit value with MeterUtil, formats it with df and rounds
            // to one decimal like string2Float. A failure returns -102f.
            return (df.format(
                MeterUtil.fahrenheitToCelsius(
                    removeAllNotNumber(f.replace(",", ".")).toDouble()
                )
            )
                .replace(",", ".")
                .toFloat() * 10).roundToInt() / 10.0f
        } catch (e: Exception) {
            e.printStackTrace()
            return -102f
        }
    }

    fun celsius2Fahrenheit(f: String, df: DecimalFormat): Float {
        try {
            // Unlike the other two converters, the result is rounded to a whole number, so it
            // always has a zero fractional part. A failure returns -100f.
            return Math.round(
                df.format(
                    MeterUtil.celsiusToFahrenheit(
                        removeAllNotNumber(f.replace(",", ".")).toDouble()
                    )
                )
                    .replace(",", ".").toFloat()
            )
                .toFloat()
        } catch (e: Exception) {
            e.printStackTrace()
            return -100f
        }
    }

    fun nextGearValue(t: Int): Int {
        // Steps through the cycle 1 → 2 → 3 → 1 (t = 1 gives 2, t = 3 gives 1) and passes the step
        // to gear2Value, which returns 1 for any input as written.
        val next = t % 3 + 1
        return gear2Value(next)
    }

    fun getRepeatFromUtc0(
        repeatDay: BooleanArray,
        timeStamp: Long
    ): BooleanArray {
        val length = repeatDay.size
        val repeat = BooleanArray(length)
        for (j in repeatDay.indices) {
            repeat[j] = repeatDay[j]
        }
        // This is the inverse of getRepeatFromCurrentRegion: timeStamp is a UTC second-of-day, and
        // adding the offset gives local time. In UTC+8, 20:00 UTC = 72000 becomes 100800 ≥ 86400,
        // which is the next local day, so the flags rotate right by one.
        if (timeStamp + getTimeZoneOffSecond() >= 24 * 60 * 60) {
            arrMoveRight(repeat, length)
        } else if (timeStamp + getTimeZoneOffSecond() < 0) {
            arrayMoveLeft(repeat, length)
        }
        return repeat
    }

    /**
     * Rotates the array right by one in place by swapping slot 0 with each later slot in turn.
     * Traced on [a,b,c]: the first swap gives [b,a,c] and the second gives [c,a,b], so the last
     * flag wraps to the front. size is expected to equal the array length; a size of 0 or 1 leaves
     * the array unchanged.
     */
    fun arrMoveRight(repeat: BooleanArray, size: Int) {
        var i: Int
        i = size
        var k: Int = 1
        while (k < i) {
            val tempexcessParts = repeat[0]
            repeat[0] = repeat[k % size]
            repeat[k % size] = tempexcessParts
            k++
        }
    }

    /**
     * Rotates the array left by one in place by swapping the last slot with each earlier slot from
     * the end. Traced on [a,b,c]: the first swap gives [a,c,b] and the second gives [b,c,a], so
     * the first flag wraps to the end. This undoes arrMoveRight.
     */
    fun arrayMoveLeft(arr: BooleanArray, size: Int) {
        var k: Int = size - 1
        var i: Int = size - 2
        while (i >= 0) {
            val tempexcessParts: Boolean = arr[k]
            arr[k] = arr[i % size]
            arr[i % size] = tempexcessParts
            i--
        }
    }

    fun string2BooleanArray(strrepeatDay: String?): BooleanArray {
        // Always returns seven flags. A null string, or one with no comma (even a single "true"),
        // yields all false.
        val repeatDay: BooleanArray = BooleanArray(7)
        if (strrepeatDay != null && strrepeatDay.contains(",")) {
            val ss: Array<String> =
                strrepeatDay.split(",")
                    .toTypedArray()
            for (i in ss.indices) {
                // Only the exact text "true" sets a flag; other text or surrounding spaces give
                // false. More than seven comma-separated parts throws
                // ArrayIndexOutOfBoundsException.
                repeatDay[i] = ss[i] == "true"
            }
        }
        return repeatDay
    }

    // Maps an IR remote key index to its label; unknown keys fall back to the given description
    fun getRemoteActionDes(context: Context, remoteType: String, index: String, des: String?): String? {
        // Stays null when remoteType matches no branch or index is missing from that branch's
        // table, which routes the result to the fallback at the end.
        var des1: String? = null
        // Each branch accepts two type codes that share one table. Some keys map to literal digits
        // or text such as "OK" instead of string resources.
        when (remoteType) {
            "2", "16" -> {
                des1 = when (index) {
                    "1" -> context.getString(R.string.Vol_less)
                    "2" -> context.getString(R.string.DATA)
                    "3" -> context.getString(R.string.Channel_plus)
                    "4" -> context.getString(R.string.CC)
                    "5" -> context.getString(R.string.MENU)
                    "6" -> context.getString(R.string.AUDIO)
                    "7" -> context.getString(R.string.Channel_less)
                    "8" -> context.getString(R.string.REC_LIST)
                    "9" -> context.getString(R.string.Vol_plus)
                    "10" -> context.getString(R.string.BLUE)
                    "11" -> context.getString(R.string.POWER)
                    "12" -> context.getString(R.string.RED)
                    "13" -> context.getString(R.string.Mute)
                    "14" -> context.getString(R.string.GREEN)
                    "15" -> "1"
                    "16" -> context.getString(R.string.YELLOW)
                    "17" -> "2"
                    "18" -> context.getString(R.string.PROGRAM_INFO)
                    "19" -> "3"
                    "20" -> context.getString(R.string.PREFERENCE)
                    "21" -> "4"
                    "22" -> context.getString(R.string.BS)
                    "23" -> "5"
                    "24" -> context.getString(R.string.CS_CATV)
                    "25" -> "6"
                    "26" -> context.getString(R.string.DTTV)
                    "27" -> "7"
                    "28" -> context.getString(R.string.STREAM)
                    "29" -> "8"
                    "30" -> context.getString(R.string.three_DIGIT_INPUT)
                    "31" -> "9"
                    "32" -> context.getString(R.string.REWIND)
                    "34" -> context.getString(R.string.Play)
                    "36" -> context.getString(R.string.FORWARD)
                    "38" -> context.getString(R.string.LAST)
                    "39" -> context.getString(R.string.BACK)
                    "40" -> context.getString(R.string.Pause)
                    "41" -> "OK"
                    "42" -> context.getString(R.string.Next)
                    "43" -> context.getString(R.string.UP)
                    "44" -> context.getString(R.string.RECORD)
                    "45" -> context.getString(R.string.LEFT)
                    "46" -> context.getString(R.string.Stop)
                    "47" -> context.getString(R.string.RIGHT)
                    "48" -> context.getString(R.string.EJECT)
                    "49" -> context.getString(R.string.DOWN)
                    "51" -> "10/0"
                    "53" -> "11"
                    "55" -> "12"
                    "57" -> context.getString(R.string.SOURCE)
                    else -> null
                }
            }
            "3", "17" -> {
                des1 = when (index) {
                    "1" -> context.getString(R.string.POWER)
                    "2" -> context.getString(R.string.Fan_ON)
                    "3" -> context.getString(R.string.Mute)
                    "4" -> context.getString(R.string.Fan_OFF)
                    "5" -> context.getString(R.string.Vol_plus)
                    "6" -> context.getString(R.string.TV_ON)
                    "7" -> context.getString(R.string.Vol_less)
                    "8" -> context.getString(R.string.TV_POWER)
                    "9" -> context.getString(R.string.Channel_plus)
                    "10" -> context.getString(R.string.TV_OFF)
                    "11" -> context.getString(R.string.Channel_less)
                    "12" -> context.getString(R.string.Home)
                    "13" -> context.getString(R.string.UP)
                    "14" -> context.getString(R.string.MENU)
                    "15" -> context.getString(R.string.LEFT)
                    "16" -> context.getString(R.string.BACK)
                    "17" -> "OK"
                    "19" -> context.getString(R.string.RIGHT)
                    "20" -> "123"
                    "21" -> context.getString(R.string.DOWN)
                    "25" -> "1"
                    "27" -> "2"
                    "29" -> "3"
                    "31" -> "4"
                    "33" -> "5"
                    "35" -> "6"
                    "37" -> "7"
                    "39" -> "8"
                    "41" -> "9"
                    "43" -> "10/0"
                    "45" -> context.getString(R.string.BACK)
                    else -> null
                }
            }
            "4", "18" -> {
                des1 = when (index) {
                    "1" -> context.getString(R.string.POWER)
                    "2" -> context.getString(R.string.Fan_ON)
                    "3" -> "1"
                    "4" -> context.getString(R.string.Fan_OFF)
                    "5" -> "2"
                    "6" -> context.getString(R.string.TV_ON)
                    "7" -> "3"
                    "8" -> context.getString(R.string.TV_POWER)
                    "9" -> "4"
                    "10" -> context.getString(R.string.TV_OFF)
                    "11" -> "5"
                    "12" -> context.getString(R.string.Home)
                    "13" -> "6"
                    "14" -> "123"
                    "15" -> "7"
                    "16" -> context.getString(R.string.MENU)
                    "17" -> "8"
                    "18" -> context.getString(R.string.PREFERENCE)
                    "19" -> "9"
                    "20" -> context.getString(R.string.BACK)
                    "23" -> "10/0"
                    "25" -> context.getString(R.string.BACK)
                    "27" -> context.getString(R.string.UP)
                    "29" -> context.getString(R.string.LEFT)
                    "31" -> "OK"
                    "33" -> context.getString(R.string.RIGHT)
                    "35" -> context.getString(R.string.DOWN)
                    "37" -> context.getString(R.string.Vol_plus)
                    "39" -> context.getString(R.string.Vol_less)
                    "41" -> context.getString(R.string.Channel_plus)
                    "43" -> context.getString(R.string.Channel_less)
                    "45" -> context.getString(R.string.Mute)
                    else -> null
                }
            }
            "5", "19" -> {
                des1 = when (index) {
                    "1" -> context.getString(R.string.Mute)
                    "2" -> context.getString(R.string.MENU_HOME)
                    "4" -> context.getString(R.string.Stop)
                    "6" -> context.getString(R.string.Vol_less)
                    "8" -> context.getString(R.string.Vol_plus)
                    "10" -> context.getString(R.string.UP)
                    "11" -> context.getString(R.string.POWER)
                    "12" -> context.getString(R.string.LEFT)
                    "14" -> context.getString(R.string.DOWN)
                    "15" -> context.getString(R.string.REWIND)
                    "16" -> context.getString(R.string.RIGHT)
                    "17" -> context.getString(R.string.Play)
                    "18" -> "OK"
                    "19" -> context.getString(R.string.FORWARD)
                    "20" -> context.getString(R.string.BACK)
                    "21" -> context.getString(R.string.LAST)
                    "22" -> "123"
                    "24" -> context.getString(R.string.MENU)
                    "25" -> context.getString(R.string.Next)
                    "26" -> "1"
                    "28" -> "2"
                    "29" -> context.getString(R.string.Pause)
                    "30" -> "3"
                    "32" -> "4"
                    "33" -> context.getString(R.string.EJECT)
                    "34" -> "5"
                    "36" -> "6"
                    "38" -> "7"
                    "40" -> "8"
                    "42" -> "9"
                    "44" -> "10/0"
                    "46" -> context.getString(R.string.BACK)
                    else -> null
                }
            }
            "6", "20" -> {
                des1 = when (index) {
                    "1" -> context.getString(R.string.Fan_POWER)
                    "2" -> context.getString(R.string.Fan_ON)
                    "4" -> context.getString(R.string.Fan_OFF)
                    "5" -> context.getString(R.string.Swing)
                    "6" -> context.getString(R.string.ION)
                    "8" -> context.getString(R.string.Mute)
                    "9" -> context.getString(R.string.LGT_TIMER)
                    "39" -> context.getString(R.string.FAN_SPEED_1)
                    "41" -> context.getString(R.string.FAN_SPEED_2)
                    "43" -> context.getString(R.string.FAN_SPEED_3)
                    else -> null
                }
            }
            "7", "21" -> {
                des1 = when (index) {
                    "1" -> context.getString(R.string.LGT_ON)
                    "2" -> context.getString(R.string.POWER)
                    "3" -> context.getString(R.string.LGT_OFF)
                    "4" -> context.getString(R.string.Home)
                    "6" -> "OK"
                    "8" -> context.getString(R.string.SCREEN)
                    "10" -> context.getString(R.string.Play)
                    "12" -> context.getString(R.string.BACK)
                    "14" -> context.getString(R.string.MENU)
                    "15" -> context.getString(R.string.ZOOM_IN)
                    "17" -> context.getString(R.string.ZOOM_OUT)
                    "23" -> context.getString(R.string.UP)
                    "25" -> context.getString(R.string.LEFT)
                    "27" -> context.getString(R.string.RIGHT)
                    "29" -> context.getString(R.string.DOWN)
                    "33" -> context.getString(R.string.Vol_plus)
                    "35" -> context.getString(R.string.Vol_less)
                    "37" -> context.getString(R.string.Mute)
                    "41" -> context.getString(R.string.Pause)
                    else -> null
                }
            }
            "8", "22" -> {
                des1 = when (index) {
                    "1" -> context.getString(R.string.SHUTTER)
                    "2" -> context.getString(R.string.MENU)
                    "4" -> context.getString(R.string.LGT_TIMER)
                    else -> null
                }
            }
            "10", "23" -> {
                des1 = when (index) {
                    "1" -> context.getString(R.string.Fan_POWER)
                    "2" -> context.getString(R.string.Fan_ON)
                    "3" -> context.getString(R.string.AUTO)
                    "4" -> context.getString(R.string.Fan_OFF)
                    "6" -> context.getString(R.string.FAN_SPEED_1)
                    "7" -> context.getString(R.string.Schedule)
                    "8" -> context.getString(R.string.FAN_SPEED_2)
                    "9" -> context.getString(R.string.LGT_MODE)
                    "10" -> context.getString(R.string.FAN_SPEED_3)
                    "11" -> context.getString(R.string.ION)
                    "12" -> context.getString(R.string.SLEEP)
                    "13" -> context.getString(R.string.RHYTHM)
                    "14" -> context.getString(R.string.CHILD_LOCK)
                    "15" -> context.getString(R.string.Mute)
                    "16" -> context.getString(R.string.LGT_TIMER)
                    else -> null
                }
            }
            "11", "24" -> {
                des1 = when (index) {
                    "1" -> context.getString(R.string.LEFT)
                    "2" -> context.getString(R.string.Fan_ON)
                    "3" -> context.getString(R.string.UP)
                    "4" -> context.getString(R.string.Fan_OFF)
                    "5" -> "OK"
                    "6" -> context.getString(R.string.Stop)
                    "7" -> context.getString(R.string.DOWN)
                    "8" -> context.getString(R.string.BACK)
                    "9" -> context.getString(R.string.RIGHT)
                    "10" -> "123"
                    "11" -> context.getString(R.string.POWER)
                    "12" -> "1"
                    "13" -> context.getString(R.string.Vol_plus)
                    "14" -> "2"
                    "15" -> context.getString(R.string.Mute)
                    "16" -> "3"
                    "17" -> context.getString(R.string.Vol_less)
                    "18" -> "4"
                    "19" -> context.getString(R.string.REWIND)
                    "20" -> "5"
                    "21" -> context.getString(R.string.Play)
                    "22" -> "6"
                    "23" -> context.getString(R.string.FORWARD)
                    "24" -> "7"
                    "25" -> context.getString(R.string.LAST)
                    "26" -> "8"
                    "27" -> context.getString(R.string.Pause)
                    "28" -> "9"
                    "29" -> context.getString(R.string.Next)
                    "30" -> "10/0"
                    "32" -> context.getString(R.string.BACK)
                    else -> null
                }
            }
            "12", "25" -> {
                des1 = when (index) {
                    "1" -> context.getString(R.string.Fan_POWER)
                    "2" -> context.getString(R.string.Fan_ON)
                    "4" -> context.getString(R.string.Fan_OFF)
                    "5" -> context.getString(R.string.TEMP_plus)
                    "6" -> context.getString(R.string.Mode)
                    "7" -> context.getString(R.string.TEMP_less)
                    "8" -> context.getString(R.string.Wheater_WARM)
                    "11" -> context.getString(R.string.Wheater_HEAT)
                    "13" -> context.getString(R.string.LGT_TIMER)
                    "15" -> context.getString(R.string.Schedule)
                    else -> null
                }
            }
            "13", "26" -> {
                des1 = when (index) {
                    "1" -> context.getString(R.string.Fan_ON)
                    "2" -> "OK"
                    "3" -> context.getString(R.string.Fan_OFF)
                    "4" -> context.getString(R.string.Mode)
                    "5" -> context.getString(R.string.UP)
                    "6" -> context.getString(R.string.AUTO)
                    "7" -> context.getString(R.string.DOWN)
                    "9" -> context.getString(R.string.LEFT)
                    "11" -> context.getString(R.string.RIGHT)
                    "15" -> context.getString(R.string.Charge)
                    "37" -> context.getString(R.string.Schedule)
                    else -> null
                }
            }
            "14", "27" -> {
                des1 = when (index) {
                    "1" -> context.getString(R.string.LGT_ON)
                    "2" -> context.getString(R.string.POWER)
                    "3" -> context.getString(R.string.LGT_OFF)
                    "4" -> context.getString(R.string.LGT_TIMER)
                    "5" -> context.getString(R.string.LGT_BRIGHTER)
                    "6" -> context.getString(R.string.LGT_30MIN)
                    "7" -> context.getString(R.string.LGT_DARKER)
                    "8" -> context.getString(R.string.LGT_NIGHT)
                    "9" -> context.getString(R.string.LGT_MODE)
                    "10" -> context.getString(R.string.LGT_ALL)
                    "11" -> context.getString(R.string.SET)
                    "17" -> context.getString(R.string.TEMP_plus)
                    "19" -> context.getString(R.string.TEMP_less)
                    else -> null
                }
            }
        }
        // The fallback turns only "turnOn" and "turnOff" into localized switch labels; any other
        // des, including null, is returned unchanged.
        return des1 ?: if (des == "turnOn") {
            context.getString(R.string.ptwo_switch_trun_on)
        } else if (des == "turnOff") {
            context.getString(R.string.ptwo_switch_trun_off)
        } else {
            des
        }
    }

    fun updateActionName(
        context: Context,
        isCesus: Boolean,
        temp: String,
        modeValue: String,
        mode: String,
        wind: String,
        windDirect: String,
        power: String,
        df: DecimalFormat
    ): String {
        // Modes "3" and "4" leave out the temperature part and join wind and windDirect with a
        // space only. Otherwise the text reads power, mode, speed:wind, temperature:value with its
        // unit, then windDirect.
        return if (isCesus) {
            if (modeValue == "3" || modeValue == "4") power + ", " + mode + ", " + context.getString(R.string.union_generate_fan_type_speed_text) + ":" + wind + " " + windDirect
            else power + ", " + mode + ", " + context.getString(R.string.union_generate_fan_type_speed_text) + ":" + wind + ", " + context.getString(
                R.string.text_temperature) + ":" + temp + "°C " + windDirect
        } else {
            // In this branch temp is read as Celsius and converted to a whole-number Float, so the
            // text shows a value ending in ".0" before "°F". A string that can't be parsed shows
            // the -100.0 sentinel.
            if (modeValue == "3" || modeValue == "4") power + ", " + mode + ", " + context.getString(R.string.union_generate_fan_type_speed_text) + ":" + wind + " " + windDirect
            else power + ", " + mode + ", " + context.getString(R.string.union_generate_fan_type_speed_text) + ":" + wind + ", " + context.getString(
                R.string.text_temperature) + ":" + celsius2Fahrenheit(temp,
                df) + "°F " + windDirect
        }
    }

    fun getTextColorFromThemeAttr(context: Context, resid: Int): Int {
        // Resolves a theme attribute to a color. If the attribute is missing or isn't a color, the
        // default 0 is returned.
        val array = context.theme.obtainStyledAttributes(intArrayOf(resid))
        val color = array.getColor(0, 0)
        // The TypedArray must be recycled after the color is read, and it can't be read again
        // after this call.
        array.recycle()
        return color
    }

    /**
     * Each of these condition builders returns a new SceneConditionHelp with a localized label, a
     * fixed type key and the same fixed code.
     */
    fun getManualEntity(context: Context): SceneConditionHelp =
        SceneConditionHelp(
            context.getString(R.string.scene_manual_text), "manual", "FFFFFFFFFFFF"
        )

    fun getTimerEntity(context: Context): SceneConditionHelp = SceneConditionHelp(
        context.getString(R.string.text_schedule), "timer", "FFFFFFFFFFFF"
    )

    fun getNFCEntity(context: Context): SceneConditionHelp {
        return SceneConditionHelp(
            context.getString(R.string.nfc_trigger), "NFC", "FFFFFFFFFFFF"
        )
    }

    fun getGeofenceEntity(context: Context): SceneConditionHelp {
        return SceneConditionHelp(
            context.getString(R.string.scene_geofence), "geofencing", "FFFFFFFFFFFF"
        )
    }

    /**
     * Wraps one trigger entry carrying the given id and fixed type strings. The family id is read
     * from FamilyManager at call time, so it follows the family selected at that moment.
     */
    fun getSceneManualTriggerRepo(id: String): ActionTriggerItemsRepo =
        ActionTriggerItemsRepo(
            arrayListOf(
                SceneActionTriggerRepo(
                    id,
                    "trigger",
                    "group",
                    "command",
                    "android",
                    "IFTTT",
                    FamilyManager.getCurFamilyId(),
                )
            )
        )

    fun getStringDeviceCmd(mContext: Context, keyName: String?): String {
        // "turnOn"/"on" and "turnOff"/"off" share labels. Unknown keys are returned unchanged, and
        // null becomes an empty string, so the result is never null.
        return when (keyName) {
            "turnOn" -> mContext.getString(R.string.scene_action_on)
            "turnOff" -> mContext.getString(R.string.scene_action_off)
            "toggle" -> mContext.getString(R.string.bulb_scene_toggle)
            "press" -> mContext.getString(R.string.text_press)
            "on" -> mContext.getString(R.string.scene_action_on)
            "off" -> mContext.getString(R.string.scene_action_off)
            "setMode" -> mContext.getString(R.string.generate_humidifier_manual_mode)
            "setAuto" -> mContext.getString(R.string.generate_humidifier_auto_mode)
            "setPosition" -> mContext.getString(R.string.text_curtain_open_to_percent)
            else -> keyName ?: ""
        }
    }

    val sceneNotification: Boolean
        get() = true

    /**
     * Reads the same key that saveTipStatus writes; a missing value counts as false. Changing the
     * key string requires changing it in both places.
     */
    val noTipStatus: Boolean
        get() = SpAccessor.getBool(
            "SCENE_ADD_TIP_KEY", false
        )

    fun saveTipStatus(status: Boolean) {
        SpAccessor.put("SCENE_ADD_TIP_KEY", status)
    }

    /**
     * Mutates the scene's actions in place. Each curtain group type is rewritten to its
     * single-curtain device type with the matching action type, and all other actions are left as
     * they are. Any action whose value is null throws a NullPointerException at the !! access.
     */
    fun handlerSaveScene(scene: Scene) {

        scene.actions.forEach {
            if (it.value!!.deviceType == SceneUIUtil.UNION_CURTAIN_GROUP_TYPE) {
                it.value!!.deviceType = SceneUIUtil.UNION_CURTAIN_TYPE
                it.actionType = SceneUIUtil.UNION_CURTAIN_ACTION_TYPE
            } else if (it.value!!.deviceType == SceneUIUtil.UNION_CURTAIN3_GROUP_TYPE) {
                it.value!!.deviceType = SceneUIUtil.UNION_CURTAIN3_TYPE
                it.actionType = SceneUIUtil.UNION_CURTAIN3_ACTION_TYPE

            }
        }
    }

    /**
     * Returns keyName unchanged; context and type are not used.
     */
    fun getKeyNameByKey(context: Context, type: Int, keyName: String?): String? {
        return keyName
    }

    /**
     * Returns a string resource id, not text, so callers still need context.getString.
     */
    fun getErrorMsg(statusCode: Int): Int {
        var errorMsg: Int
        when (statusCode) {
            100 -> errorMsg = R.string.log_result_ok
            150 -> errorMsg = R.string.log_result_150
            151 -> errorMsg = R.string.log_result_151
            152 -> errorMsg = R.string.log_result_152
            160 -> errorMsg = R.string.log_result_160
            161 -> errorMsg = R.string.log_result_161
            162 -> errorMsg = R.string.log_result_162
            163 -> errorMsg = R.string.log_result_163
            164 -> errorMsg = R.string.log_result_164
            165 -> errorMsg = R.string.log_result_165
            166 -> errorMsg = R.string.log_result_166
            167 -> errorMsg = R.string.log_result_167
            168 -> errorMsg = R.string.log_result_168
            169 -> errorMsg = R.string.log_result_169
            170 -> errorMsg = R.string.log_result_170
            171 -> errorMsg = R.string.log_result_171
            172 -> errorMsg = R.string.log_result_172
            174 -> errorMsg = R.string.log_result_174
            190 -> errorMsg = R.string.log_result_190
            else -> errorMsg = R.string.log_result_167
        }
        return errorMsg
    }
}
