/*
 * Holds one scene trigger condition in serializable form and turns it into display text. The
 * target field picks the branch in getShowName and generateDescript. The condition list holds
 * named parameter items, read either at index 0 or looked up by name through helpers such as
 * getUtcTimeValue and getCustomTimeProperty. Timer text comes from a UTC seconds-of-day value and
 * a repeat-day string, through utc2Local or getRepeatDayText. Some description calls have side
 * effects: the meter branch caches a device proxy on the PhysicalDevice, and the geofence branch
 * clears the shared GeofenceManger.timerContainer.
 */
package com.valvodor.device.scene.data

import android.content.Context
import android.text.TextUtils
import cn.valvodor.milebex.R
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.logger.Logger
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.util.MeterUtil
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.common.schedule.utils.ScheduleUtils
import com.valvodor.device.impl.meter.device.MeterDevice
import com.valvodor.device.impl.meter.device.WoMeterDevice
import com.valvodor.device.impl.meter.device.WoMeterPlusDevice
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.scene.geofence.GeofenceManger
import com.valvodor.device.scene.utlis.SceneDataUtils
import com.tuya.smart.activator.ui.kit.utils.getString
import java.io.Serializable
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Random

/**
 * 场景条件数据结构
 */
class ConditionsItem : Serializable {

    var light = 0
    var move = 0
    var doorCondition = 0

    var curContactSite = 0
    var curContactGoOutMode = 0
    /**
     * Defaults to 1, while the other counters above start at 0; none of these six fields is read
     * by the methods in this class.
     */
    var noMoveMinute = 1

    /**
     * Named parameter items of the condition. Lookups by name take the first match. Many
     * generateDescript branches read only condition[0] and throw IndexOutOfBoundsException when
     * the list is empty.
     */
    var condition: MutableList<ConditionItem> = ArrayList()

    // 当前condition的唯一标识：T02-日期-随机数
    var conditionID = ""

    var name = ""            // 设备名称
    /**
     * Only the lock branch of generateDescript reads this to pick its text; the geofence factory
     * sets it to the same value as target, and the timer factory sets it to "timer".
     */
    var conditionType = ""
    var deviceID = ""
    var target = ""          // 设备类型名

    /**
     * Returns a short label chosen by target. NFC shows the first item's name or the scan text,
     * and a timer builds a sun-relative or clock label. Any other target shows name up to the
     * first "✚", e.g. "Lamp✚on" gives "Lamp". Returns "" for timers whose label cannot be built.
     */
    fun getShowName(context: Context): String? {
        return when (target) {
            "geofencing" -> context.getString(R.string.scene_geofence)
            "manual" -> context.getString(R.string.scene_manual_text)
            "NFC" -> {
                // An empty list and a blank first name both fall back to the scan label.
                if (condition.size > 0) {
                    if (TextUtils.isEmpty(condition[0]?.name)) {
                        context.getString(R.string.text_scan)
                    } else {
                        condition[0]?.name
                    }
                } else {
                    context.getString(R.string.text_scan)
                }
            }
            "timer" -> {
                var tag: String? = null
                // A setCustomTime item switches the label from a clock time to a sunrise or sunset
                // phrase.
                val setCustomTime = getCustomTimeProperty()
                if (setCustomTime != null) {
                    // A status outside these six leaves tag null, so the method falls through to
                    // the empty string.
                    when (setCustomTime.status) {
                        "sunriseBefore" -> {
                            tag = resIdToString(R.string.scene_sunrise_before)
                        }
                        "sunsetBefore" -> {
                            tag = resIdToString(R.string.scene_sunset_before)
                        }
                        "sunrise" -> {
                            tag = resIdToString(R.string.scene_sunrise_then)
                        }
                        "sunset" -> {
                            tag = resIdToString(R.string.scene_sunset_then)
                        }
                        "sunriseAfter" -> {
                            tag = resIdToString(R.string.scene_sunrise_after)
                        }
                        "sunsetAfter" -> {
                            tag = resIdToString(R.string.scene_sunset_after)
                        }
                    }
                    var tagAppend: String? = null
                    try {
                        // Only the Before and After statuses carry an offset; plain sunrise and
                        // sunset are shown without one. A failure while reading the offset is
                        // logged, and the label is returned without the suffix.
                        if (!arrayOf("sunrise", "sunset").contains(setCustomTime.status)) {
                            tagAppend = ScheduleUtils.getHourOrMinText(getCustomTimeOffset(setCustomTime).toLong())
                        }
                    } catch (e: Exception) {
                        Logger.e(e.message)
                    }

                    if (tag != null) {
                        if (tagAppend != null) {
                            tag += " $tagAppend"
                        }
                        return tag
                    }
                } else {
                    // With no custom time, utcTime is shifted to local time and formatted. A
                    // missing or non-numeric value makes toLong throw; that error is logged and
                    // the method yields "".
                    val utcTimeValue = getUtcTimeValue()
                    try {
                        return ScheduleUtils.getScheduleTimeShowText(ScheduleUtils.utcToLocal(
                            utcTimeValue.toLong(), true).toInt())
                    } catch (e: Exception) {
                        Logger.e(e.message)
                    }
                }

                ""
            }
            else -> if (name.contains("✚")) name.split("✚")[0] else name
        }
    }

    /**
     * Returns a longer description of what triggers the condition, picked by target in the order
     * below. The first matching branch wins, and any unmatched target or unmatched sub-case yields
     * "". The meter branch may create and cache a device proxy, and the geofencing branch clears
     * the shared geofence timer.
     */
    fun generateDescript(context: Context): String {
        var showName = ""
        when {
            target == "manual" -> showName = context.getString(R.string.trigger_once_scene)
            // NFC uses the same before-"✚" rule as getShowName.
            target == "NFC" -> showName = if (name.contains("✚")) { name.split("✚")[0] } else { name }
            // 温湿度传感器数据
            DeviceType.WoMeter.code == target || DeviceType.WoMeterPlus.code == target || DeviceType.WoIOSensor.code == target -> {
                // The proxy decides whether the temperature shows in Celsius. A cached value of
                // the wrong class is replaced as well, and the new instance is stored under
                // WO_DEVICE_PROXY so later calls reuse it.
                val physicalDevice = DeviceUtil.getPhysicalDevice(deviceID)
                // 优先使用已缓存的设备代理，没有时通过反射创建并缓存
                val proxy = if (physicalDevice.deviceType == DeviceType.WoMeterPlus.code) {
                    val runAnyValue = physicalDevice.getRunAnyValue(RunDataType.WO_DEVICE_PROXY)
                    if (runAnyValue is WoMeterPlusDevice) {
                        runAnyValue
                    } else {
                        val newProxy = WoMeterPlusDevice::class.java.getConstructor(PhysicalDevice::class.java)
                            .newInstance(physicalDevice)
                        physicalDevice.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, newProxy)
                        newProxy
                    }
                } else {
                    val runAnyValue = physicalDevice.getRunAnyValue(RunDataType.WO_DEVICE_PROXY)
                    if (runAnyValue is WoMeterDevice) {
                        runAnyValue
                    } else {
                        val newProxy = WoMeterDevice::class.java.getConstructor(PhysicalDevice::class.java)
                            .newInstance(physicalDevice)
                        physicalDevice.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, newProxy)
                        newProxy
                    }
                }
                // Both proxy classes are read here as MeterDevice to get isUnitC.
                val device = proxy as MeterDevice
                showName = generateTempHumi(context, device.isUnitC)
            }

            // Hub conditions use the app-wide unit setting instead of a device proxy; any
            // first-item name other than the three below leaves the text empty.
            DeviceType.WoHub2.code == target -> {
                when (condition[0].name) {
                    "humidity" -> {
                        showName = generateTempHumi(context, MeterUtil.isUnitC())
                    }
                    "temp" -> {
                        showName = generateTempHumi(context, MeterUtil.isUnitC())
                    }
                    "light" -> {
                        // Light thresholds are printed with %.0f, so no decimals are shown; status
                        // "up" picks the higher-than text and anything else the lower-than text.
                        val df = DecimalFormat("#")
                        val status = condition[0].status
                        val value = String.format(Locale.getDefault(), "%.0f", SceneDataUtils.string2Float(condition[0].value, df))
                        showName =
                            context.getString(R.string.link_pro_scene_light) +
                            if (status == "up") {
                                context.getString(R.string.scene_meter_higher_than, value)
                            } else {
                                context.getString(R.string.scene_meter_lower_than, value)
                            }
                    }
                }
            }

            // Presence text is the part after the last "✚", with "&" turned back into "✚". For
            // example, "Hall✚No one&2" becomes "No one✚2". A name without "✚" is shown whole.
            DeviceType.WoPresence.code == target -> {
                showName = name
                if (!TextUtils.isEmpty(name)) {
                    val split = name.split("✚")
                    if (split != null && split.size >= 2) {
                        val tag: String? = split[split.size - 1]
                        showName = tag?.replace("&", "✚") ?: "" // 数据统一处理
                    }
                }
            }

            // Uses the same last-segment rule as the presence branch.
            DeviceType.WoContact.code == target -> {
                showName = name
                if (!TextUtils.isEmpty(name)) {
                    val split = name.split("✚")
                    if (split != null && split.size >= 2) {
                        val tag: String? = split[split.size - 1]
                        showName = tag?.replace("&", "✚") ?: "" // 数据统一处理
                    }
                }
            }

            // 定时器
            target == "timer" -> {
                // Only the last utcTime and repeatDay items are kept, and any setCustomTime item
                // marks the condition as custom.
                var utcTime = ""
                var repeatDay = ""
                var isCustomTime = 0
                for (i in condition.indices) {
                    val conditionItem = condition[i]
                    when (conditionItem.name) {
                        "utcTime" -> {
                            utcTime = conditionItem.value
                        }
                        "repeatDay" -> {
                            repeatDay = conditionItem.value
                        }
                        "setCustomTime" -> {
                            isCustomTime = 1
                        }
                        else -> {}
                    }
                }

                // This local shadows the condition list. A custom timer with a city item shows
                // that item's status plus the repeat text. Otherwise utc2Local builds only the
                // local repeat text, because showTimer is false and the clock time is left out.
                val condition = getCityProperty()
                showName = if (isCustomTime != 0 && condition != null) {
                    condition.status + " | " + getRepeatDayText(context, repeatDay)
                } else {
                    utc2Local(context, utcTime, repeatDay, false)
                }
            }

            // The privacy switch is shown as its label plus on or off, and only the exact value
            // "true" counts as on. Other camera conditions map detection values, and unknown
            // values default to motion.
            DeviceType.allCameras.contains(target) -> {
                showName = when {
                    condition[0].name == "basic_private" -> {
                        "${context.getString(R.string.basic_private)} ${if (condition[0].value == "true") context.getString(R.string.scene_action_on) else context.getString(R.string.scene_action_off)}"
                    }
                    DeviceType.oscCameras.contains(target) -> {
                        when (condition[0].value) {
                            "ipc_human" -> context.getString(R.string.cam_scene_condition_people)
                            "ipc_cat" -> context.getString(R.string.cam_scene_condition_pet)
                            "ipc_motion" -> context.getString(R.string.movement_detect)
                            else -> context.getString(R.string.movement_detect)
                        }
                    }
                    else -> {
                        context.getString(R.string.movement_detect)
                    }
                }
            }

            // Unlike the other branches, this one keys on conditionType and uses the context-free
            // getString helper; any other type leaves the text empty.
            target == DeviceType.WoLock.code -> {
                when (conditionType) {
                    "lock_locked" -> {
                        showName = getString(R.string.door_was_locked)
                    }
                    "lock_unlocked" -> {
                        showName = getString(R.string.door_was_unlocked)
                    }
                    "lock_latchBoltLocked" -> {
                        showName = getString(R.string.lock_night_latch_not_lock)
                    }
                    "door_open" -> {
                        showName = getString(R.string.door_was_opened)
                    }
                    "door_closed" -> {
                        showName = getString(R.string.door_was_closed)
                    }
                }
            }

            // A "switch" item reads as power on only for the value "on". Any other name is a
            // threshold where status "up" means higher and anything else lower; e.g. status "down"
            // with value "30" gives the lower-than text with 30.
            target == DeviceType.WoPlugUS.code || target == DeviceType.WoPlugJP.code || target == DeviceType.WoThermostat.code -> {
                if (condition[0].name == "switch") {
                    showName = if (condition[0].value == "on") {
                        getString(R.string.ptwo_scene_action_power_on)
                    } else {
                        getString(R.string.ptwo_scene_action_power_off)
                    }
                } else {
                    showName = if (condition[0].status == "up") {
                        context.getString(R.string.ptwo_scene_condition_higher,
                            condition[0].value)
                    } else {
                        context.getString(R.string.ptwo_scene_condition_lower,
                            condition[0].value)
                    }
                }
            }

            // Only the name "start" gives the clean text; every other name gives the charge text.
            DeviceType.vacummRobot.contains(target) -> {
                showName = if (condition[0].name == "start") {
                    resIdToString(R.string.vacuum_nfc_start_clean)
                } else {
                    resIdToString(R.string.vacuum_nfc_start_charge)
                }
            }

            target == DeviceType.WoFan2.code || target == DeviceType.WoHumi2.code || target == DeviceType.WoCeiling.code ||
            target == DeviceType.WoCeilingPro.code || target == DeviceType.WoStrip.code || target == DeviceType.WoBulb.code -> {
                // The first item's status selects on, toggle or off; any other status gives an
                // empty description.
                showName = when (condition[0].status) {
                    "on" -> {
                        resIdToString(R.string.text_turn_on)
                    }
                    "toggle" -> {
                        resIdToString(R.string.strip_light_toggle_on_off)
                    }
                    "off" -> {
                        resIdToString(R.string.text_turn_off)
                    }
                    else -> ""
                }
            }

            target == "geofencing" -> {
                // A missing location item gives an empty location, and a type other than enter or
                // move produces the fixed error text.
                val location = condition.find { it.name == "location" }?.status ?: ""
                val geofenceType = condition.find { it.name == "type" }?.value
                val geofenceName = when (geofenceType) {
                    "enter" -> { context.getString(R.string.geofence_enter) }
                    "move" -> { context.getString(R.string.geofence_exit) }
                    else -> { "error please delete this scene and recreate" }
                }

                // The period text comes from the shared timerContainer, which is cleared right
                // after. Only the first description built after the container is set shows the
                // period; later calls get an empty duration.
                val two = GeofenceManger.timerContainer
                val duration = if (two != null) {
                    SceneDataUtils.generatePeriodTimeDescription(context, two.startTime, two.endTime)
                } else ""

                GeofenceManger.timerContainer = null

                showName = "$geofenceName $location | $duration"
            }
        }

        return showName
    }

    /**
     * Formats a meter threshold from condition[0]. The name picks the quantity and unit, and
     * status "up" picks the higher-than text, anything else lower-than. In the humidity,
     * temperature and dew point branches, a parsed value of -100 or lower shows the raw text with
     * the unit appended; otherwise a formatted number is shown. Any name not listed is treated as
     * VPD.
     */
    private fun generateTempHumi(context: Context, isUnitC: Boolean): String {
        val compare = condition[0].status
        val value = condition[0].value
        return when (condition[0].name) {
            "humidity" -> {
                val hum = SceneDataUtils.string2Float(value, DecimalFormat("#"))
                val humString = if (hum <= -100) {
                    if (!value.contains("%")) {
                        "$value%"
                    } else {
                        value
                    }
                } else {
                    // Rounded to a whole percent, e.g. a parsed 45.6 gives "46%"; with no Locale
                    // argument, the default locale formats the number.
                    String.format("%.0f%%", hum)
                }

                context.getString(R.string.text_humidity) +
                if (compare == "up") {
                    context.getString(R.string.scene_meter_higher_than, humString)
                } else {
                    context.getString(R.string.scene_meter_lower_than, humString)
                }
            }
            "temp" -> {
                val df = DecimalFormat("#.0")
                val rawTemp: Float
                val humString: String
                val tempUnit: String
                if (isUnitC) {
                    rawTemp = SceneDataUtils.string2Float(value, df)
                    tempUnit = "°C"
                    humString = if (rawTemp <= -100) {
                        if (!value.contains(tempUnit)) {
                            "$value$tempUnit"
                        } else {
                            value
                        }
                    } else {
                        // Shown with one decimal and the unit, e.g. 21.46 as "21.5°C"; the default
                        // locale picks the decimal separator.
                        String.format("%.1f$tempUnit", rawTemp)
                    }
                } else {
                    tempUnit = "°F"
                    // The stored value goes through celsius2Fahrenheit, so this path shows a
                    // converted number. The fallback still shows the raw stored text with °F.
                    rawTemp = SceneDataUtils.celsius2Fahrenheit(value, df)
                    humString = if (rawTemp <= -100) {
                        if (!value.contains(tempUnit)) {
                            "$value$tempUnit"
                        } else {
                            value
                        }
                    } else {
                        String.format("%.1f$tempUnit", rawTemp)
                    }
                }

                context.getString(R.string.text_temperature) +
                if (compare == "up") {
                    context.getString(R.string.scene_meter_higher_than, humString)
                } else {
                    context.getString(R.string.scene_meter_lower_than, humString)
                }
            }
            "absHumidity" -> {
                val tempUnit = "g/m³"
                // Parsed here with toFloatOrNull rather than string2Float. A number gets two
                // decimals, e.g. "12.5" as "12.50g/m³"; non-numeric text gets the unit appended
                // unless it is already present.
                val absHumidityString = value.toFloatOrNull()?.let {
                    String.format("%.2f$tempUnit", it)
                } ?: run {
                    if (!value.contains(tempUnit)) "$value$tempUnit" else value
                }

                context.getString(R.string.io_sensor_abs_humidity) +
                        if (compare == "up") {
                            context.getString(R.string.scene_meter_higher_than, absHumidityString)
                        } else {
                            context.getString(R.string.scene_meter_lower_than, absHumidityString)
                        }
            }
            "DewpointTemp" -> {
                val df = DecimalFormat("#.0")
                val tempUnit: String
                // Same unit choice and -100 fallback as the temperature branch.
                val rawTemp: Float = if (isUnitC) {
                    tempUnit = "°C"
                    SceneDataUtils.string2Float(value, df)
                } else {
                    tempUnit = "°F"
                    SceneDataUtils.celsius2Fahrenheit(value, df)
                }

                val dewpointText = if (rawTemp <= -100) {
                    if (!value.contains(tempUnit)) {
                        "$value$tempUnit"
                    } else {
                        value
                    }
                } else {
                    String.format("%.1f$tempUnit", rawTemp)
                }

                context.getString(R.string.io_sensor_dpt) +
                        if (compare == "up") {
                            context.getString(R.string.scene_meter_higher_than, dewpointText)
                        } else {
                            context.getString(R.string.scene_meter_lower_than, dewpointText)
                        }
            }
            else -> {
                // Any name not matched above lands here and is shown as a VPD value in kPa, e.g.
                // "1.2" as "1.20kPa".
                val tempUnit = "kPa"
                val vpdText = value.toFloatOrNull()?.let {
                    String.format("%.2f$tempUnit", it)
                } ?: run {
                    if (!value.contains(tempUnit)) "$value$tempUnit" else value
                }

                context.getString(R.string.io_sensor_vpd) +
                        if (compare == "up") {
                            context.getString(R.string.scene_meter_higher_than, vpdText)
                        } else {
                            context.getString(R.string.scene_meter_lower_than, vpdText)
                        }
            }
        }
    }

    /**
     * Builds timer text from seconds after UTC midnight and a repeat string. For example, timers
     * 3600 with a zone offset of 28800 gives (3600+86400+28800)%86400 = 32400, which is 09:00.
     * Repeat days move to the local week through getRepeatFromUtc0. On any failure the error is
     * printed and the tag built so far is returned, possibly "".
     */
    fun utc2Local(context: Context, timers: String, repeats: String?, showTimer: Boolean = true): String {
        var texts = ""
        var tag = ""
        try {
            val weekNames = context.resources.getStringArray(R.array.repeatLongType)
            // Adding 86400 keeps the sum non-negative before the modulo as long as timers plus
            // offset stay above minus one day; e.g. 0 with offset -3600 gives 82800, which is
            // 23:00.
            var tmp = (timers.toInt() + 86400 + SceneDataUtils.getTimeZoneOffSecond()) % 86400
            val hours = tmp / 3600
            tmp -= hours * 3600
            val minu = tmp / 60

            // A null result here makes the non-null assertion throw, and the outer catch then
            // returns the still-empty tag.
            val repeatDays = SceneDataUtils.string2BooleanArray(repeats)!!
            val localRepeats = SceneDataUtils.getRepeatFromUtc0(repeatDays, timers.toLong())
            tag = if (showTimer) {
                ScheduleUtils.timeFormat(hours, minu, context) + " | "
            } else {
                ""
            }

            val repeatNum = localRepeats.size
            var num = 0
            try {
                // Day index i takes the name at (i+6)%7, so index 0 uses the seventh name and
                // index 1 the first.
                for (i in 0 until repeatNum) {
                    if (localRepeats[i]) {
                        num++
                        texts += " " + weekNames[(i + 6) % 7]
                    }
                }
                // No days gives the once text and all seven gives every day. Exactly indices 0 and
                // 6 gives weekend, and exactly the five between them gives weekdays. Any other set
                // lists the day names, each with a leading space.
                tag += if (num == 0) {
                    context.getString(R.string.text_only_onces)
                } else if (num > 6) {
                    context.getString(R.string.every_day)
                } else if (num == 2 && localRepeats[0] && localRepeats[6]) {
                    context.getString(R.string.scenes_weekend)
                } else if (num == 5 && !localRepeats[0] && !localRepeats[6]) {
                    context.getString(R.string.scenes_weekday)
                } else {
                    texts
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return tag
    }

    /**
     * Uses the same day-count rules as utc2Local, but on the repeat string as given, with no
     * UTC-to-local shift. Errors, including a null result from string2BooleanArray, are logged and
     * give "".
     */
    fun getRepeatDayText(context: Context, repeats: String?): String {
        return try {
            val timers = context.resources.getStringArray(R.array.repeatLongType)
            val repeatDays: BooleanArray = SceneDataUtils.string2BooleanArray(repeats)!!
            val repeatsNum = repeatDays.size
            var num = 0
            var texts = ""
            for (i in 0 until repeatsNum) {
                if (repeatDays[i]) {
                    num++
                    texts += " " + timers[(i + 6) % 7]
                }
            }
            if (num == 0) {
                texts = context.getString(R.string.text_only_onces)
            } else if (num > 6) {
                texts = context.getString(R.string.every_day)
            } else if (num == 2 && repeatDays[0] && repeatDays[6]) {
                texts = context.getString(R.string.scenes_weekend)
            } else if (num == 5 && !repeatDays[0] && !repeatDays[6]) {
                texts = context.getString(R.string.scenes_weekday)
            }
            texts
        } catch (e: Exception) {
            Logger.e(e.message)
            ""
        }
    }

    /**
     * 获取定时条件中的 utcTime
     */
    fun getUtcTimeValue(): String {
        // Returns the first matching item's value, or "" when there is none; callers that then
        // call toInt or toLong on it will throw.
        val infoSize = condition.size
        for (i in 0 until infoSize) {
            val conditionItem = condition[i]
            if ("utcTime" == conditionItem.name) {
                return conditionItem.value
            }
        }
        return ""
    }

    /**
     * Splits the first repeatDay value on commas, e.g. "0,1,1" gives three entries; with no
     * repeatDay item the array is empty.
     */
    fun getTimerRepeatDay(): Array<String> {
        val infoSize = condition.size
        for (i in 0 until infoSize) {
            val conditionItem = condition[i]
            if ("repeatDay" == conditionItem.name) {
                return conditionItem.value.split(",").toTypedArray()
            }
        }
        return emptyArray()
    }

    /**
     * Each lookup returns the first item with that name, or null.
     */
    fun getCityProperty(): ConditionItem? = condition.find { it.name == "city" }

    fun getCustomTimeProperty(): ConditionItem? = condition.find { it.name == "setCustomTime" }

    // Property forms that callers read
    @get:JvmName("utcTimeValueOf") val utcTimeValue: String get() = getUtcTimeValue()
    /**
     * Each getter is renamed on the JVM because its default name, such as getTimerRepeatDay, would
     * clash with the function of the same signature above; every read recomputes the lookup.
     */
    @get:JvmName("timerRepeatDayOf") val timerRepeatDay: Array<String> get() = getTimerRepeatDay()
    @get:JvmName("cityPropertyOf") val cityProperty: ConditionItem? get() = getCityProperty()
    @get:JvmName("customTimePropertyOf") val customTimeProperty: ConditionItem? get() = getCustomTimeProperty()

    /**
     * Returns the offset part of a custom-time value. That is the text before the first ";" when
     * one is present, the whole value otherwise, and "0" for a null property; e.g. "30;x" gives
     * "30". getShowName then parses the result with toLong.
     */
    fun getCustomTimeOffset(property: ConditionItem?): String {
        var offset = "0"

        if (property != null) {
            val value = property.value
            offset = if (!value.contains(";")) {
                property.value
            } else {
                try {
                    value.split(";")[0]
                } catch (e: Exception) {
                    Logger.e(e.message)
                    "0"
                }
            }
        }
        return offset
    }

    /**
     * Two items are equal when their conditionID matches, whatever their other fields hold.
     * hashCode uses the same field so sets and maps stay consistent, and changing conditionID
     * after insertion breaks lookups.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }

        other as ConditionsItem

        return this.conditionID == other.conditionID
    }

    override fun hashCode(): Int {
        return conditionID.hashCode()
    }


    companion object {
        /**
         * These factories set only target, leaving conditionID, name and the list at their
         * defaults.
         */
        fun getManualCondition(): ConditionsItem {
            val item = ConditionsItem()
            item.target = "manual"
            return item
        }

        fun getNFCCondition(): ConditionsItem {
            val item = ConditionsItem()
            item.target = "NFC"
            return item
        }

        /**
         * Geofence conditions take both target and conditionType from the helper's type and share
         * the fixed deviceID that timer conditions use.
         */
        fun getGeofenceCondition(sceneConditionHelp: SceneConditionHelp): ConditionsItem {
            val item = ConditionsItem()
            item.name = sceneConditionHelp.name
            item.target = sceneConditionHelp.type
            item.conditionType = sceneConditionHelp.type
            item.deviceID = "FFFFFFFFFFFF"
            return item
        }

        fun createTimerCondition(): ConditionsItem {
            val item = ConditionsItem()
            item.target = "timer"
            item.conditionType = "timer"
            item.deviceID = "FFFFFFFFFFFF"

            return item
        }

        /**
         * Builds "T02-" plus a twelve-digit yyyyMMddHHmm stamp from the device clock and an
         * eight-digit zero-padded random number below 99999999. IDs made in the same minute differ
         * only in the random part.
         */
        fun generateConditionId(): String {
            val random = Random()
            val date = SimpleDateFormat("yyyyMMddHHmm", Locale.US).format(Date())
            val num = String.format(Locale.US, "%08d", random.nextInt(99999999))
            return "T02-$date-$num"
        }
    }

}
