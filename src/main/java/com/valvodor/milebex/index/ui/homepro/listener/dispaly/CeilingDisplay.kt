/*
 * Builds the home-card state for a ceiling light. onRenderStart loads the switch flag and
 * brightness from cached run data into fields. deviceDes, iconRes and desTextColor then read those
 * fields, so onRenderStart must run before them. notifyHandle joins the live switch, close-time,
 * light-type and brightness run values into one string, so a change in any of them changes the
 * string.
 */
package com.valvodor.milebex.index.ui.homepro.listener.dispaly

import cn.valvodor.milebex.R

import com.valvodor.common.ext.resIdToString
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.toPhysicalDevice
import com.valvodor.device.scene.data.getIconAnimeMap
import com.valvodor.device.scene.data.getRawResId
import com.valvodor.milebex.index.ui.homepro.utilis.getCacheRunData

class CeilingDisplay(device: IDevice) : ControlDisplayBase(device) {

    private var progress = 0

    override fun iconRawResId(): Int {
        // Looks up the raw animation by the device's icon key. A result of 0 means there is no
        // match, and the bulb animation is used instead.
        val res = getRawResId(getIconAnimeMap()[device.toPhysicalDevice()?.icon])
        return if (res == 0) R.raw.home_bulb_icon else res
    }

    override fun notifyHandle(): String {
        return "" + device.getRunBoolValue(RunDataType.WO_CEILING_SWITCH_STATUS, false) +
                device.getRunLongValue(RunDataType.WO_CEILING_CLOSE_TIME, 0) +
                device.getRunIntValue(RunDataType.WO_CEILING_LIGHT_TYPE, 0) +
                device.getRunIntValue(RunDataType.WO_CEILING_BRI, 0)
    }

    override fun onRenderStart() {
        isSwitchOn = device.getCacheRunData(RunDataType.WO_CEILING_SWITCH_STATUS, false)
        progress = device.getCacheRunData(RunDataType.WO_CEILING_BRI, 0)
    }

    override fun deviceDes(): String {
        val text = if (isSwitchOn) {
            // Light type 0 shows the brightness, so progress 60 gives the on text, " | " and
            // "60%". Any other type shows the night-light text in place of the percentage.
            val switchOn = if (device.getRunIntValue(RunDataType.WO_CEILING_LIGHT_TYPE, 0) == 0) {
                "$progress%"
            } else {
                resIdToString(R.string.ceiling_light_night)
            }
             resIdToString(R.string.text_on) + " | " + switchOn
        } else {
            resIdToString(R.string.Off)
        }
        return text
    }

    override fun desTextColor(): Int {
        return commonTextColor(isSwitchOn)
    }

    override fun iconRes(): Int {
        return if (isSwitchOn) {
            R.mipmap.icon_32pt_light_highlight
        } else {
            super.iconRes()
        }
    }
}
