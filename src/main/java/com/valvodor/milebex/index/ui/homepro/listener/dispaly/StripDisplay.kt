package com.valvodor.milebex.index.ui.homepro.listener.dispaly

import cn.valvodor.milebex.R

import com.valvodor.common.ext.resIdToString
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.toPhysicalDevice
import com.valvodor.device.impl.striplight.utils.LightStripTool
import com.valvodor.device.scene.data.getRawResId
import com.valvodor.device.scene.data.iconAnimeMap
import com.valvodor.milebex.index.ui.homepro.utilis.getCacheRunData

/**
 * Shows a light strip card. onRenderStart caches the switch state and brightness level from run
 * data. The description combines the cached level with the light mode, which it reads live. The
 * animation icon falls back to the bulb when nothing is mapped.
 */
class StripDisplay(device: IDevice) : ControlDisplayBase(device) {

    /**
     * Brightness cached at onRenderStart; it stays 0 until the first render.
     */
    private var progress = 0
    override fun iconRawResId(): Int {

        val rawResId = iconAnimeMap[device.toPhysicalDevice()?.icon].getRawResId()

        return if (rawResId != 0){
            rawResId
        }else{
            R.raw.home_bulb_icon
        }

    }

    override fun onRenderStart() {
        isSwitchOn = getCacheRunData(device, RunDataType.WO_STRIP_SWITCH_STATUS, false)
        progress = getCacheRunData(device, RunDataType.WO_STRIP_LIGHT_LEVEL, 0)
    }

    override fun notifyHandle(): String {
        // Joins switch state, level and mode with no separators, so a change in any of them
        // changes the string.
        return "${device.getRunBoolValue(RunDataType.WO_STRIP_SWITCH_STATUS)}"+
               "${device.getRunIntValue(RunDataType.WO_STRIP_LIGHT_LEVEL)}"+
                "${device.getRunIntValue(RunDataType.WO_STRIP_LIGHT_MODE)}"
    }

    override fun desTextColor(): Int {
        return commonTextColor(isSwitchOn)
    }

    override fun deviceDes(): String {
        return if (isSwitchOn) {
            var progressStr = "$progress%"
            val stripMode = resIdToString(LightStripTool.getStripMode(device.getRunIntValue(RunDataType.WO_STRIP_LIGHT_MODE)))
            // For example, a cached level of 60 gives "on label | 60% mode text", where the mode
            // text is the string resource that LightStripTool returns for the live mode code.
            resIdToString(R.string.scene_action_on) + " | " + progressStr + " $stripMode"
        } else {
            resIdToString(R.string.Off)
        }
    }

    override fun iconRes() = if(isSwitchOn){

        R.mipmap.icon_32pt_light_highlight

    }else{

        super.iconRes()
    }

}
