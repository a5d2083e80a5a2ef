/*
 * Holds a list of alarms, each with low and high bounds, a between flag, a condition type and a
 * state.
 */
package com.valvodor.device.repo.data

data class AlarmsResp(
    val alarms: List<Alarm>,
) {
    data class Alarm(
        val lowValue: Float,
        val highValue: Float,
        val conditionType: String,
        val isBetween: Boolean,
        val state: Int,
    )

    /**
     * These strings differ in letter case, so exact comparisons must keep them as written.
     */
    companion object {
        const val TYPE_VPD = "vpd"
        const val TYPE_ABS_HUMI = "absHumidity"
        const val TYPE_DPT = "DewpointTemp"

    }
}
