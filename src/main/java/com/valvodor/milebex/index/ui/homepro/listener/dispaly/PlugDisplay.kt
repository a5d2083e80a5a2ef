/*
 * Shows a plug card. onRenderStart reads the on flag from cached run data. The description, text
 * color and highlighted icon are all derived from that flag, while the power text is read live.
 * The animation icon comes from the device's icon mapping, and when nothing is mapped it falls
 * back to a switch or bulb animation chosen by the device's usage.
 */
package com.valvodor.milebex.index.ui.homepro.listener.dispaly

import cn.valvodor.milebex.R

import com.valvodor.common.ext.resIdToString
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.toPhysicalDevice
import com.valvodor.device.abs.usageIsSwitch
import com.valvodor.device.scene.data.getRawResId
import com.valvodor.device.scene.data.iconAnimeMap
import com.valvodor.milebex.index.ui.homepro.utilis.getCacheRunData

class PlugDisplay(device: IDevice) : ControlDisplayBase(device) {
    override fun desTextColor(): Int {
        return commonTextColor(isSwitchOn)
    }

    override fun iconRawResId(): Int {

        // getRawResId yields 0 when the icon has no mapped animation, and the check below treats 0
        // as that case.
        val rawResId = iconAnimeMap[device.toPhysicalDevice()?.icon].getRawResId()

        return if (rawResId != 0){
            rawResId
        }else{
            if (device.usageIsSwitch()){
                R.raw.home_switch_icon
            }else{
                R.raw.home_bulb_icon
            }
        }

    }

    override fun onRenderStart() {
        isSwitchOn = getCacheRunData(device, RunDataType.WO_PLUG_STATUS_IS_ON, false)
    }

    override fun notifyHandle(): String {
        // Joins the live on flag and power string with no separator, so a change in either changes
        // the result.
        return "${device.getRunBoolValue(RunDataType.WO_PLUG_STATUS_IS_ON)}"+
                "${device.getRunStringValue(RunDataType.WO_PLUG_POWER_VALUE)}"
    }

    override fun deviceDes(): String {
        return if (isSwitchOn) {
            // When on, the text is the on label, a full-width bar separator and the power string
            // as stored. When off, it is the off label, the separator, a fixed "0.0" and the unit
            // resource.
            resIdToString(R.string.scene_action_on) + "\uff5c" + device.getRunStringValue(RunDataType.WO_PLUG_POWER_VALUE)
        } else {
            "${resIdToString(R.string.scene_action_off)}\uff5c${"0.0"}${resIdToString(R.string.ptwo_elec_w_unit)}"
        }
    }

    override fun iconRes() = if(isSwitchOn){
        if (device.usageIsSwitch()){
            R.mipmap.icon_32pt_switch_highlight
        }else{
            R.mipmap.icon_32pt_light_highlight
        }
    }else{
        super.iconRes()
    }

}
