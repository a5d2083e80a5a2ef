/*
 * Turns configured duration ranges into selectable values in seconds and into display text.
 * durationListInSeconds expands each range by its step, merges the results and sorts them.
 * getDisplayText formats a count of seconds as seconds below 60, as minutes below 3600 and as
 * hours otherwise.
 */
package com.valvodor.scenepro.bean

import cn.valvodor.milebex.R
import com.valvodor.common.ext.resIdToString

/**
 * 场景持续时间的配置
 */
data class SceneDurationCfg(
    val durationConfig: List<DurationCfg>
) {
    data class DurationCfg(
        val max: Int,
        val min: Int,
        val step: Int,
        val decimal: Int,
        val ui: UI
    ) {

        data class UI(
            val textCode: String,
            val valueType: String
        )
    }

    val durationListInSeconds: List<Int>
        get() {
            // Example: the ranges 0..60 step 30 and 60..180 step 60 give 0, 30, 60 and 60, 120,
            // 180, and the set keeps 60 once.
            val newDurationList = hashSetOf<Int>() // 去除一些可能的不规范配置导致的重复值, 提升健壮性
            durationConfig.forEach { conf ->
                var duration = conf.min
                while (duration <= conf.max) {
                    newDurationList.add(duration)
                    duration += conf.step
                }
            }
            // The list is rebuilt and sorted on every read.
            return newDurationList.toList().sorted()
        }

    companion object{
        const val STEP_MIN = 60
        const val STEP_HOUR = 60 * 60

        fun getDisplayText(duration: Int): String {
            return when {
                duration in 0..59 -> resIdToString(R.string.scene_pro_time_unit_second, duration)
                // Integer division truncates, so 90 seconds shows as 1 minute and 5400 seconds
                // shows as 1 hour.
                duration in STEP_MIN..(STEP_HOUR - 1) ->
                    resIdToString(R.string.scene_pro_time_unit_min, duration / STEP_MIN)
                else ->
                    resIdToString(R.string.scene_pro_time_unit_hour, duration / STEP_HOUR)
            }
        }
    }
}
