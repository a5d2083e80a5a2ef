/*
 * Pairs a localized light title with a byte code; Previous carries -1, and all titles resolve once
 * on first enum access.
 */
package com.valvodor.device.impl.ceilinglight.bean

import cn.valvodor.milebex.R
import com.valvodor.device.DeviceApp

enum class LightType( var title: String,var cmd: Byte) {
    SunLight(DeviceApp.instance.getString(R.string.ceiling_light_sun), 0),
    NightLight(DeviceApp.instance.getString(R.string.ceiling_light_night), 1),
    Previous(DeviceApp.instance.getString(R.string.previous_tv), -1)
}
