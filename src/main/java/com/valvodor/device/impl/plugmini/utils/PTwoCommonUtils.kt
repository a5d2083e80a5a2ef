/*
 * Helpers for the plug screens that keep settings in shared preferences, format numbers, times and
 * delays as localized strings, and decode schedule bytes and log strings into beans. Most
 * preference keys are a constant from PTwoConstant, and the per-device ones add the device MAC.
 * The mistouch setting is written to local preferences, to the device's in-memory meta and to the
 * server, and reading it returns true if either local copy is true. saveTimeZone stores the
 * current offset so that judgeTimeZoneChange can later tell whether it has moved.
 */
package com.valvodor.device.impl.plugmini.utils

import android.content.Context
import android.text.TextUtils

import cn.valvodor.milebex.R

import com.google.gson.reflect.TypeToken
import com.valvodor.common.util.DateUtils
import com.valvodor.common.util.gson
import com.valvodor.common.util.LocaleUtil
import com.valvodor.common.util.SpAccessor
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.abs.internalGetMeta
import com.valvodor.device.abs.internalSetMeta
import com.valvodor.device.dto.DeviceDetail
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.impl.bulb.adapter.ScheduleEditRecyclerViewAdapter
import com.valvodor.device.impl.bulb.bean.BulbAction
import com.valvodor.device.impl.bulb.bean.BulbTimeBean
import com.valvodor.device.impl.plugmini.bean.PTwoDelayBean
import com.valvodor.device.impl.plugmini.bean.PTwoLogChildBean
import com.valvodor.device.impl.plugmini.utils.PTwoConstant.PTWO_DELAY_FREQUENTLY
import com.valvodor.device.impl.plugmini.utils.PTwoConstant.PTWO_MISTOUCH_PREVENTION
import com.valvodor.device.impl.plugmini.utils.PTwoConstant.PTWO_TIME_ZONE_CHANGE_KEY
import com.valvodor.device.impl.remote.tool.SPUtils
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.repo.DeviceRepo

import java.util.Locale

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch


object PTwoCommonUtils {
    private val englishMonthArray = arrayOf(
        "Jan.",
        "Feb.",
        "Mar.",
        "Apr.",
        "May.",
        "Jun.",
        "Jul.",
        "Aug.",
        "Sep.",
        "Oct.",
        "Nov.",
        "Dec."
    )

    /**
     * 获取本地延迟时间
     */
    @JvmStatic
    fun getLocalDelay(context: Context?): List<PTwoDelayBean> {
        // The value is a JSON array. When it is missing or empty, the defaults are saved and
        // returned, so later reads take the JSON branch.
        val delay = SPUtils.get(context, PTWO_DELAY_FREQUENTLY, "") as String
        return if (TextUtils.isEmpty(delay)) {
            getDefaultDelay().apply {
                saveLocalDelay(context, this)
            }
        } else {
            gson.fromJson(delay, object : TypeToken<List<PTwoDelayBean>>() {}.type)
        }
    }

    /**
     * 获取默认的常用延迟时间
     */
    private fun getDefaultDelay(): List<PTwoDelayBean> {
        val list = mutableListOf<PTwoDelayBean>()
        // Four default entries, added in this order, are used when nothing has been stored.
        PTwoDelayBean(0, 30).run { list.add(this) }
        PTwoDelayBean(1, 0).run { list.add(this) }
        PTwoDelayBean(1, 30).run { list.add(this) }
        PTwoDelayBean(2, 0).run { list.add(this) }
        return list
    }

    /**
     * 本地存储延迟时间
     */
    fun saveLocalDelay(context: Context?, delayBeans: List<PTwoDelayBean>?) {
        SPUtils.put(context, PTWO_DELAY_FREQUENTLY, gson.toJson(delayBeans))
    }

    @JvmStatic
    fun twofloatString(value: Float): String {
        var value = value
        // A positive value below 0.01 is raised to 0.01 so it never prints as 0.00. For example,
        // 0.004 gives "0.01", while zero and negative values pass unchanged. Locale.ENGLISH keeps
        // the dot as the decimal separator.
        if (value > 0 && value < 0.01f) {
            value = 0.01f
        }
        return String.format(Locale.ENGLISH, "%.2f", value)
    }

    @JvmStatic
    fun onefloatString(value: Float): String {
        var value = value
        // This is the one-decimal form of the same rule: 0.05 gives "0.1" and 0 gives "0.0".
        if (value > 0 && value < 0.1f) {
            value = 0.1f
        }
        return String.format(Locale.ENGLISH, "%.1f", value)
    }

    /**
     * 存储误触防护状态
     */
    fun saveMistouchPreventionStatus(context: Context?, deviceMac: String, isOpen: Boolean) {
        // The !! throws a NullPointerException if context is null.
        SpAccessor.put(context!!, PTWO_MISTOUCH_PREVENTION + deviceMac, isOpen)
        val device = DeviceUtil.getDevice(deviceMac)
        device?.internalSetMeta("misTouchPrevention", isOpen)
        val devType = device?.devType
        val deviceInfo = DeviceInfo(
            deviceMac = deviceMac,
            deviceDetail = DeviceDetail(deviceType = devType, misTouchPrevention = isOpen)
        )
        // A new scope is launched on each call and not awaited, so the local copies are already
        // set whatever the server request does.
        MainScope().launch {
            DeviceRepo.updateDeviceV3(listOf(deviceInfo))
        }
    }

    /**
     * 获取误触防护状态
     */
    fun getMistouchPreventionStatus(deviceMac: String): Boolean {
        val device = DeviceUtil.getDevice(deviceMac)
        // Returns true if either the stored preference or the device meta is true, and false only
        // when both are false.
        return SpAccessor.getBool(PTWO_MISTOUCH_PREVENTION + deviceMac, false)
                || device?.internalGetMeta<Boolean>("misTouchPrevention", false) == true
    }

    /**
     * 保存时区变化
     */
    fun saveTimeZone(context: Context?, deviceMac: String) {
        SpAccessor.put(
            context!!,
            PTWO_TIME_ZONE_CHANGE_KEY + deviceMac,
            DateUtils.getCommonOffsetTime()
        )
    }

    /**
     * 获取时区
     */
    fun getTimeZone(deviceMac: String): Int {
        // When nothing has been saved for this MAC, the result is the default 100.
        return SpAccessor.getInt(PTWO_TIME_ZONE_CHANGE_KEY + deviceMac, 100)
    }

    /**
     * 对比时区
     */
    fun judgeTimeZoneChange(deviceMac: String): Boolean {
        // Returns true whenever the saved offset differs from the current one, including the case
        // where only the default is present.
        return getTimeZone(deviceMac) != DateUtils.getCommonOffsetTime()
    }

    @JvmStatic
    fun getInternationMonthStr(context: Context, month: String): String {
        var monthStr: String
        monthStr = if (LocaleUtil.getLocale().language == Locale.ENGLISH.language) {
            // month must be a 1-based number, so "3" gives "Mar.". A non-numeric string, or a
            // value outside 1 to 12, throws an exception.
            englishMonthArray[month.toInt() - 1]
        } else {
            month + context.getString(R.string.meter_data_month)
        }
        return monthStr
    }

    /**
     * 延迟时间Str
     */
    fun getDelayShowStr(context: Context, surplusTime: Long, isOpen: Boolean): String {
        // For 5,430,000 ms: hours is 1, the remainder is 1,830,000, minutes is 30 and seconds is
        // 30.
        val hours = (surplusTime / (1000 * 60 * 60)).toInt()
        val restTime = surplusTime % (1000 * 60 * 60)
        val minutes = (restTime / (1000 * 60)).toInt()
        val seconds = (restTime % (1000 * 60) / 1000).toInt()
        val delayShowStr: String
        // Only the largest nonzero unit decides the format, so seconds are dropped once hours or
        // minutes are present. isOpen chooses between the open and close wording.
        if (hours > 0) {
            delayShowStr = if (isOpen) context.getString(
                R.string.ptwo_delay_hour_min_open, "" + hours,
                "" + minutes
            ) else context.getString(
                R.string.ptwo_delay_hour_min_close,
                "" + hours, "" + minutes
            )
        } else if (minutes > 0) {
            delayShowStr = if (isOpen) context.getString(
                R.string.ptwo_delay_min_open,
                "" + minutes
            ) else context.getString(
                R.string.ptwo_delay_min_close,
                "" + minutes
            )
        } else {
            delayShowStr = if (isOpen) context.getString(
                R.string.ptwo_delay_second_open, "" + seconds
            ) else context.getString(
                R.string.ptwo_delay_second_close, "" + seconds
            )
        }
        return delayShowStr
    }

    @JvmStatic
    fun getHourMinStr(context: Context, hour: Int, min: Int): String {
        var timeStr = ""
        // Zero parts are left out, so 0 h and 0 min give an empty string, and 2 h with 0 min ends
        // in a trailing space.
        if (hour > 0) {
            timeStr += hour.toString() + " " + context.getString(R.string.bulb_time_hrs_unit) + " "
        }
        if (min > 0) {
            timeStr += min.toString() + " " + context.getString(R.string.ptwo_time_mins_unit)
        }
        return timeStr
    }

    /**
     * Unlike getHourMinStr, both parts always appear, even when they are zero.
     */
    fun getElecHourMinStr(context: Context, hour: Int, min: Int): String {
        var timeStr = ""
        timeStr += hour.toString() + " " +
                context.getString(R.string.bulb_time_hrs_unit) + " " +
                min.toString() + " " + context.getString(R.string.ptwo_time_mins_unit)
        return timeStr
    }

    fun getSensorActionDes(context: Context, cmdIntList: IntArray): String {
        var actionText = ""
        // The command code is read from index 3. Arrays of three or fewer entries, and codes other
        // than 5, 6 and 1, give an empty string.
        if (cmdIntList.size > 3) {
            val cmd = cmdIntList[3]
            if (cmd == 5) {
                actionText = context.getString(R.string.text_turn_on)
            } else if (cmd == 6) {
                actionText = context.getString(R.string.text_turn_off)
            } else if (cmd == 1) {
                actionText = context.getString(R.string.bulb_scene_toggle)
            }
        }
        return actionText
    }

    fun parsePTwoSchelde(mItem: IDevice?, data: ByteArray): BulbTimeBean {
        val bt = BulbTimeBean.createDefaultPTwoTimeBean(mItem)
        // data is read at indices 1 to 4 and 7, so it needs at least eight bytes. Byte 1 set to 1
        // enables the schedule.
        bt.enable = data[1].toInt() == 1
        // If the high bit of byte 2 is set, the default repeat days are kept. Otherwise bit (6 -
        // i) fills repeatDay[i], so 0x41 sets index 0 and index 6.
        if ((data[2].toInt() and 0x80) != 0x80) {
            for (i in bt.repeatDay.indices) {
                bt.repeatDay[i] = ((data[2].toInt() shr (6 - i)) and 1) == 1
            }
        }
        // Bytes 3 and 4 are masked to unsigned values before scaling; for example, 8 and 30 give
        // 30,600 seconds.
        val seconds =
            (data[3].toInt() and 0xff) * 3600 + ((data[4].toInt() and 0xff) * 60).toLong()
        // The top bit of byte 7 picks the action: 1 means switch on and 0 means switch off.
        val actionType = (data[7].toInt() and 0x80) shr 7
        bt.setUtcTime(seconds)
        (bt.getActions().get(0) as BulbAction).value.parameter =
            if (actionType == 1) ScheduleEditRecyclerViewAdapter.SWITCH_ON_STR
            else ScheduleEditRecyclerViewAdapter.SWITCH_OFF_STR
        return bt
    }

    /**
     * 解析日志参数
     */
    fun parseLogParam(parameter: String): List<PTwoLogChildBean> {
        var logList: List<PTwoLogChildBean> = emptyList()
        if (parameter.isNotEmpty()) {
            // Each item is split into a four-character key and the rest, and items with the same
            // key are grouped. For example, "abcd1;abcd2;efgh3" gives abcd with [1, 2] and efgh
            // with [3]. An item shorter than four characters throws an exception.
            val logArr = parameter.split(";")
            val tmpMap: HashMap<String, PTwoLogChildBean> = HashMap()
            for (item in logArr) {
                val month = item.substring(0, 4)
                val day = item.substring(4, item.length)
                if (tmpMap.containsKey(month)) {
                    tmpMap[month]?.month?.add(day)
                } else {
                    tmpMap[month] = PTwoLogChildBean(month, arrayListOf(day))
                }
            }
            // The output follows HashMap iteration order, not input order.
            logList = tmpMap.values.toList()
        }
        return logList
    }
}
