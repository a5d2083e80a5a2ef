/*
 * Renders a humidifier's home card, whose on state is read from cached run data at the start of
 * each render and then drives the icon, text colour and on/off label.
 */
package com.valvodor.milebex.index.ui.homepro.listener.dispaly

import cn.valvodor.milebex.R
import com.valvodor.common.ext.resIdToString
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.milebex.index.ui.homepro.utilis.getCacheRunData

/**
 * 加湿器显示效果
 */
class HumiDisplay(device: IDevice) : ControlDisplayBase(device) {

    init {
        controlBtnVisible = true
    }

    override fun onRenderStart() {
        // The cache default of true means off, so a humidifier with no cached status renders as
        // switched off.
        isSwitchOn = !getCacheRunData(device,RunDataType.WO_HUMIDIFIER_STATUS_IS_OFF, true)
    }

    override fun desTextColor(): Int = commonTextColor(isSwitchOn)

    override fun iconRawResId(): Int {
        return R.raw.home_humidifier_icon
    }

    override fun iconRes(): Int =
        if (isSwitchOn) R.mipmap.icon_32pt_humidifier_highlight else super.iconRes()

    override fun notifyHandle(): String {
        // Reads the device's own run value rather than the cache used by onRenderStart, defaulting
        // to false, and returns it as "true" or "false".
        val humidifierStatusOff = device.getRunBoolValue(RunDataType.WO_HUMIDIFIER_STATUS_IS_OFF, false)
        return humidifierStatusOff.toString()
    }

    override fun deviceDes(): String {
        return if (isSwitchOn) resIdToString(R.string.scene_action_on) else resIdToString(R.string.scene_action_off)
    }
}
