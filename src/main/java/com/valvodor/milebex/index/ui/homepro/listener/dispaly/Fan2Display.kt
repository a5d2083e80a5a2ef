/*
 * Builds the home-card state for a fan. onRenderStart loads the cached switch flag, and the
 * description, icons and text color read that flag afterwards. While the fan is on, the live
 * work-mode run value chooses both the mode text and a small status icon.
 */
package com.valvodor.milebex.index.ui.homepro.listener.dispaly

import cn.valvodor.milebex.R

import com.valvodor.common.ext.resIdToString
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.toPhysicalDevice
import com.valvodor.device.impl.fan2.device.WoFan2Device
import com.valvodor.device.scene.data.getIconAnimeMap
import com.valvodor.device.scene.data.getRawResId
import com.valvodor.milebex.index.ui.homepro.utilis.getCacheRunData

class Fan2Display(device: IDevice) : ControlDisplayBase(device) {
    override fun onRenderStart() {
        isSwitchOn = device.getCacheRunData(RunDataType.WO_SWITCH_STATUS, false)
    }
    override fun iconRawResId(): Int {
        val res = getRawResId(getIconAnimeMap()[device.toPhysicalDevice()?.icon])
        return if (res == 0) R.raw.home_fan_icon else res
    }

    /**
     * Combines the switch and mode values, so a change in either one changes the string.
     */
    override fun notifyHandle(): String {
        return "" + device.getRunBoolValue(RunDataType.WO_SWITCH_STATUS, false) +
                device.getRunIntValue(RunDataType.WO_WORK_MODE, 0)
    }

    override fun deviceDes(): String {
        return if (isSwitchOn) {
            "| ${WoFan2Device.getModeText(device.getRunIntValue(RunDataType.WO_WORK_MODE,0))}"
        } else {
            resIdToString(R.string.Off)
        }
    }

    override fun statusIconRes(): Int {
        // While the fan is off, 0 is returned instead of a mode icon.
        if (!isSwitchOn) return 0
        val mode = device.getRunIntValue(RunDataType.WO_WORK_MODE,0)
        // Mode 3 gives the sleep icon and 4 the baby icon. Modes 2 and 5 share the natural-wind
        // icon, and any other mode, including the default 0, gets the direct-wind icon.
        return when(mode) {
            3 -> R.mipmap.icon_16pt_fan2_ease_sleep
            4 -> R.mipmap.icon_16pt_fan2_baby
            2, 5 -> R.mipmap.icon_16pt_fan2_natural_wind
            else -> R.mipmap.icon_16pt_fan2_direct_wind
        }
    }

    override fun desTextColor(): Int {
        return commonTextColor(isSwitchOn)
    }

    override fun iconRes(): Int {
        return if (isSwitchOn) {
            R.mipmap.icon_32pt_infrared_fan_highlight
        } else {
            super.iconRes()
        }
    }

}
