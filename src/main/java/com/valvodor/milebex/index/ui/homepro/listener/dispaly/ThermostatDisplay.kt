/*
 * Shows a thermostat card whose switch is on only when the WO_THERMOSTAT_POWER run string is
 * exactly "on"; any other value, including null, counts as off.
 */
package com.valvodor.milebex.index.ui.homepro.listener.dispaly

import cn.valvodor.milebex.R

import com.valvodor.common.ext.resIdToString
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType

class ThermostatDisplay(device: IDevice) : ControlDisplayBase(device) {
    override fun onRenderStart() {
        isSwitchOn = (
            device.getRunStringValue(RunDataType.WO_THERMOSTAT_POWER) == "on"
        )
    }

    override fun notifyHandle() = "${isDeviceOnline()}"

    override fun deviceDes(): String {
        // This reads isSwitchOn, so the on/off part reflects the latest onRenderStart; an online
        // card joins the online label and the on/off label with " | ".
        return if (isDeviceOnline()) {
            val dot = if (isSwitchOn)
                resIdToString(R.string.scene_action_on)
            else
                resIdToString(R.string.scene_action_off)
            "${resIdToString(R.string.text_on_line)} | $dot"
        } else {
            resIdToString(R.string.text_off_line)
        }
    }

    override fun iconRes(): Int {
        return R.mipmap.device_thermostat_icon
    }

    override fun iconRawResId() = R.raw.home_switch_icon
}
