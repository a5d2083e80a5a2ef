/*
 * Defines the ceiling light's preset modes, each bundling a lowercase key, a localized title, a
 * description, open and close time texts, an icon and a pair of card colors. Every string and
 * color is resolved through DeviceApp.instance when the enum class first loads, so that instance
 * must exist before any constant is touched. The values then stay as loaded unless they are
 * reassigned through the mutable properties.
 */
package com.valvodor.device.impl.ceilinglight.bean

import cn.valvodor.milebex.R
import com.valvodor.common.ext.resIdToColor
import com.valvodor.device.DeviceApp

/**
 * The properties are var on singleton constants, so an assignment anywhere changes the value that
 * every user of that mode sees. cardBg holds two already resolved color ints, not resource ids.
 */
enum class CeilingMode(var content: String, var title: String, var des: String, var openTime: String, var closeTime: String, var iconRes: Int, var cardBg: IntArray) {
    /**
     * WAKE passes its one wake time string as both openTime and closeTime; SLEEP does the same
     * with its own time string.
     */
    WAKE("wake", DeviceApp.instance.getString(R.string.ceiling_light_wake), DeviceApp.instance.getString(R.string.ceiling_light_wake_des), DeviceApp.instance.getString(R.string.ceiling_light_wake_time), DeviceApp.instance.getString(R.string.ceiling_light_wake_time), R.mipmap.ceiling_get_up_icon, intArrayOf(resIdToColor(R.color.ceiling_mode_c1), resIdToColor(R.color.ceiling_mode_c2))),
    SLEEP("sleep", DeviceApp.instance.getString(R.string.ceiling_light_sleep), DeviceApp.instance.getString(R.string.ceiling_light_sleep_des), DeviceApp.instance.getString(R.string.ceiling_light_sleep_time), DeviceApp.instance.getString(R.string.ceiling_light_sleep_time), R.mipmap.ceiling_sleep_icon, intArrayOf(resIdToColor(R.color.ceiling_mode_c9), resIdToColor(R.color.ceiling_mode_c10))),
    /**
     * GUARD is the only constant given distinct open and close time strings.
     */
    GUARD("guard", DeviceApp.instance.getString(R.string.ceiling_light_guard), DeviceApp.instance.getString(R.string.ceiling_light_guard_des), DeviceApp.instance.getString(R.string.ceiling_light_guard_open_time), DeviceApp.instance.getString(R.string.ceiling_light_guard_close_time), R.mipmap.ceiling_see_home_icon, intArrayOf(resIdToColor(R.color.ceiling_mode_c11), resIdToColor(R.color.ceiling_mode_c12))),
    /**
     * MORNING, DAY and NIGHT reuse the guard open time string for both time fields, and their
     * color pairs take c3 to c8 in order.
     */
    MORNING("morning", DeviceApp.instance.getString(R.string.ceiling_light_morning), DeviceApp.instance.getString(R.string.ceiling_light_morning_des), DeviceApp.instance.getString(R.string.ceiling_light_guard_open_time), DeviceApp.instance.getString(R.string.ceiling_light_guard_open_time), R.mipmap.ceiling_mode_morning_icon, intArrayOf(resIdToColor(R.color.ceiling_mode_c3), resIdToColor(R.color.ceiling_mode_c4))),
    DAY("day", DeviceApp.instance.getString(R.string.ceiling_light_noon), DeviceApp.instance.getString(R.string.ceiling_light_day_des), DeviceApp.instance.getString(R.string.ceiling_light_guard_open_time), DeviceApp.instance.getString(R.string.ceiling_light_guard_open_time), R.mipmap.ceiling_mode_noon_icon, intArrayOf(resIdToColor(R.color.ceiling_mode_c5), resIdToColor(R.color.ceiling_mode_c6))),
    NIGHT("night", DeviceApp.instance.getString(R.string.ceiling_light_mode_night), DeviceApp.instance.getString(R.string.ceiling_light_night_des), DeviceApp.instance.getString(R.string.ceiling_light_guard_open_time), DeviceApp.instance.getString(R.string.ceiling_light_guard_open_time), R.mipmap.ceiling_mode_night_icon, intArrayOf(resIdToColor(R.color.ceiling_mode_c7), resIdToColor(R.color.ceiling_mode_c8))),
}
