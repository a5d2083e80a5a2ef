/*
 * Wraps the full list of RnTempRoom entries in one value.
 */
package com.valvodor.milebex.index.ui.homepro.bean

data class RnTempAllInfo(
    val allDeviceInfo: List<RnTempRoom>
)
