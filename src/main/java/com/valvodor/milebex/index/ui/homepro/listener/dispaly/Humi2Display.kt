/*
 * Builds the home-card state for a humidifier by handing work to a WoHumi2Device proxy kept in the
 * device's run data, so displays built for the same device share one proxy. onRenderStart prefers
 * a temporary switch state from HomeExecuteUtils over the proxy's own reading. The description,
 * status icon and text color are asked of the proxy on each call.
 */
package com.valvodor.milebex.index.ui.homepro.listener.dispaly

import cn.valvodor.milebex.R

import com.valvodor.common.ext.resIdToColor
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.toPhysicalDevice
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.humi2.WoHumi2Device
import com.valvodor.device.scene.data.getIconAnimeMap
import com.valvodor.device.scene.data.getRawResId
import com.valvodor.milebex.index.ui.homepro.utilis.HomeExecuteUtils

class Humi2Display(device: IDevice) : ControlDisplayBase(device) {

    // Reuses the proxy cached on the device, creating and caching one if absent
    private val humi2Device: WoHumi2Device = (device as PhysicalDevice).let {
        var proxy = it.getRunAnyValue(RunDataType.WO_DEVICE_PROXY)
        proxy = (if (WoHumi2Device::class.java.isInstance(proxy)) {
            proxy as IDevice
        } else {
            val newProxy = WoHumi2Device::class.java.getConstructor(PhysicalDevice::class.java)
                .newInstance(it)
            it.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, newProxy)
            newProxy
        })
        proxy as WoHumi2Device
    }

    override fun onRenderStart() {
        val state = HomeExecuteUtils.getTempState(humi2Device)
        isSwitchOn = if (state != null) {
            state.newState[RunDataType.WO_SWITCH_STATUS] as Boolean
        } else {
            humi2Device.showSwitch()
        }
    }

    override fun iconRawResId(): Int {
        val res = getRawResId(getIconAnimeMap()[device.toPhysicalDevice()?.icon])
        return if (res == 0) R.raw.home_humidifier2_icon else res
    }

    override fun notifyHandle(): String {
        return ""
    }

    override fun des2Text(): String {
        return  ""
    }

    override fun deviceDes(): String {
        // des2Text returns empty in this class, so the description is just the proxy's text with
        // no " |" suffix.
        return humi2Device.desText() + if (des2Text().isNotEmpty()) " |" else ""
    }

    override fun statusIconRes(): Int {
        // An offline device gets 0 instead of the proxy's state icon.
        return if (isDeviceOnline()) {
            humi2Device.stateIcon()
        } else {
            0
        }
    }

    override fun desTextColor(): Int {
        // An alarm takes precedence and uses the offline color. Otherwise a proxy that is not
        // powered gets c5 and a powered one gets cc4.
        return if (humi2Device.isAlarm()) {
            resIdToColor(R.color.home_card_offline)
        } else if (!humi2Device.isPower()) {
            resIdToColor(R.color.c5)
        } else {
            resIdToColor(R.color.cc4)
        }
    }

    override fun iconRes(): Int {
        return if (isSwitchOn) {
            R.mipmap.icon_32pt_humidifier2_open
        } else {
            super.iconRes()
        }
    }
}
