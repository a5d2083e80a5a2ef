/*
 * Stateless helpers for the timeline: dp-to-pixel conversion, screen size, the system 12/24-hour
 * setting, time format patterns, and the start and end of the day containing an instant in a given
 * time zone.
 */
package com.valvodor.device.impl.camshare.view.timeline

import android.content.Context
import android.content.res.Resources
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.WindowManager
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

object CusTimelineUtil {
    /**
     * Adding 0.5 before toInt() rounds to nearest: 3 dp at density 2.625 is 7.875, giving 8
     * instead of 7.
     */
    private const val DIFF = 0.5f
    @JvmStatic
    fun dip2px(dip: Float): Int {
        return (dip * Resources.getSystem().displayMetrics.density + DIFF).toInt()
    }

    /**
     * @return int数组，[0]为宽度，[1]为高度
     */
    @JvmStatic
    fun getScreenResolution(context: Context): IntArray {
        val res = IntArray(2)
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(displayMetrics)
        res[0] = displayMetrics.widthPixels
        res[1] = displayMetrics.heightPixels
        return res
    }

    @JvmStatic
    fun is24hoursModel(context:Context):Boolean{
        // A missing setting or a value of "12" yields false, so 12-hour is the fallback.
        return "24" == Settings.System.getString(context.contentResolver, Settings.System.TIME_12_24)
    }

    // 24小时format
    const val FORMAT_HHMMSS_24 = "HH:mm:ss"
    const val FORMAT_HHMM = "HH:mm"

    // 12小时format
    const val FORMAT_HHMMSS_12 = "hh:mm:ss"
    const val FORMAT_HHMM_12 = "hh:mm"

    @JvmStatic
    fun getTodayStart(time: Long, timeZone: TimeZone?): Long {
        val cal = Calendar.getInstance(timeZone)
        cal.time = Date(time)
        cal[Calendar.HOUR_OF_DAY] = 0
        cal[Calendar.MINUTE] = 0
        // Milliseconds are cleared too, so the result is exactly midnight.
        cal[Calendar.SECOND] = 0
        cal[Calendar.MILLISECOND] = 0
        return cal.timeInMillis
    }

    @JvmStatic
    fun getTodayEnd(time: Long, timeZone: TimeZone?): Long {
        val cal = Calendar.getInstance(timeZone)
        cal.time = Date(time)
        cal[Calendar.HOUR_OF_DAY] = 0
        cal[Calendar.MINUTE] = 0
        cal[Calendar.SECOND] = 0
        cal[Calendar.MILLISECOND] = 0
        // The end is the next midnight, exclusive; Calendar.add rolls over months and years, e.g.
        // 31 Dec gives 1 Jan 00:00.
        cal.add(Calendar.DATE, 1)
        return cal.timeInMillis
    }

}
