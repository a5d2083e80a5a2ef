/*
 * Holds setup step codes, preference key names and per-region action type strings for the plug
 * screens. PTwoCommonUtils joins several of the keys with a device MAC to form per-device
 * preference keys.
 */
package com.valvodor.device.impl.plugmini.utils

import com.valvodor.connector.abs.DeviceType

object PTwoConstant {
    const val INIT_STEP = 1

    const val SCAN_STEP = 2

    const val ADD_TYPE = "ADD_TYPE"

    val PTWO_US_UNION_ACTION_TYPE = DeviceType.WoPlugUS.code + "Action"

    val PTWO_JP_UNION_ACTION_TYPE = DeviceType.WoPlugJP.code + "Action"

    /**
     * The steps are listed in order, INIT_STEP before SCAN_STEP.
     */
    val stepList = listOf(INIT_STEP, SCAN_STEP)

    // 最后一次使用的延迟时间
    const val PTWO_SCENE_ACTION_DELAY_KEY = "PTWO_SCENE_ACTION_DELAY_KEY"

    // 延迟时间常用类型
    const val PTWO_DELAY_FREQUENTLY = "PTWO_DELAY_FREQUENTLY"

    // 误触防护
    const val PTWO_MISTOUCH_PREVENTION = "PTWO_MISTOUCH_PREVENTION"

    // 时区变化
    const val PTWO_TIME_ZONE_CHANGE_KEY = "PTWO_TIME_ZONE_CHANGE_KEY"

    // 用电量
    const val PTWO_ELEC_CHART_KEY = "PTWO_ELEC_CHART_KEY"

    // 清理日志
    const val PTWO_LOG_EXPAND_CMD = "deleteElectricity"

    /**
     * These getters return the same strings as the matching union action constants.
     */
    val usTypeAction: String
        get() {
            return PTWO_US_UNION_ACTION_TYPE
        }

    val jpTypeAction: String
        get() {
            return PTWO_JP_UNION_ACTION_TYPE
        }
}
