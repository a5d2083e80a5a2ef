/*
 * Renders the bot (hand) device card on ControlDisplayBase. A WoHandDevice wrapper built for each
 * display supplies the press, switch or custom mode, while run values supply the switch state and
 * flags. onRenderStart loads isSwitchOn, which deviceDes and desTextColor then read when the
 * device is in switch mode.
 */
package com.valvodor.milebex.index.ui.homepro.listener.dispaly

import cn.valvodor.milebex.R
import com.valvodor.common.ext.resIdToString
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.toPhysicalDevice
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.abs.usageIsSwitch
import com.valvodor.device.impl.hand.device.WoHandDevice
import com.valvodor.device.scene.data.getRawResId
import com.valvodor.device.scene.data.iconAnimeMap
import com.valvodor.milebex.index.ui.homepro.utilis.getCacheRunData

class BotDisplay(device: IDevice) : ControlDisplayBase(device) {
    val handDevice = WoHandDevice(device as PhysicalDevice)

    var woHandDeviceMode = ""



    /**
     * Devices used as switches keep the base icon. Otherwise press mode shows the default light
     * icon, and any other mode shows the highlighted one.
     */
    override fun iconRes(): Int = if (device.usageIsSwitch()) {
        super.iconRes()
    } else {
        if (handDevice.isPressMode())
            R.mipmap.icon_32pt_light_default
        else R.mipmap.icon_32pt_light_highlight
    }

    override fun iconRawResId(): Int {
        // icon
        val dev = device.toPhysicalDevice()
        val icon = iconAnimeMap[dev?.icon]
        var rawResId = icon.getRawResId()

        // A raw id of 0 means no animation is mapped for the device icon, so a fallback is chosen
        // by usage.
        if (rawResId == 0) {
            rawResId = if (device.usageIsSwitch()) R.raw.home_switch_icon else R.raw.home_bulb_icon
        }
        return rawResId
    }

    override fun notifyHandle(): String =
        "${device.getRunBoolValue(RunDataType.WO_HAND_IS_DUAL_MODE)}${device.getRunBoolValue(RunDataType.WO_HAND_SWITCH_OFF)}" +
                "${device.getRunBoolValue(RunDataType.WO_HAND_DUAL_INVERSE)}${handDevice.mode}${device.toPhysicalDevice()?.usageTag}" +
                "${device.getRunBoolValue(RunDataType.WO_HAND_IS_ENCRYPT)}"

    override fun onRenderStart() {
        // An uncached switch-off flag defaults to true, so isSwitchOn starts false until run data
        // says otherwise.
        isSwitchOn = !device.getCacheRunData(RunDataType.WO_HAND_SWITCH_OFF, true)

    }

    /**
     * Press mode always gets the common color, whatever the switch state.
     */
    override fun desTextColor(): Int = commonTextColor(if (handDevice.isPressMode()) true else isSwitchOn)

    override fun deviceDes(): String {
        // Press mode is tested first, and a mode matching none of the three gives an empty string.
        return when {
            handDevice.isPressMode() -> resIdToString(R.string.text_press_mode)
            handDevice.isSwitchMode() -> if (isSwitchOn) resIdToString(R.string.scene_action_on) else resIdToString(R.string.scene_action_off)
            handDevice.isCustomMode() -> resIdToString(R.string.text_customize_mode)
            else -> ""
        }
    }
}
