/*
 * Turns a blind-tilt device's state into home-card text, color and icon on top of CardDisplayBase.
 * All getters read one WoBlindTiltDevice proxy, which is fetched from or stored into the device's
 * WO_DEVICE_PROXY run value, so displays built for the same device share it. Sync, calibration,
 * the stuck flag and percent decide each output.
 */
package com.valvodor.milebex.index.ui.homepro.listener.dispaly

import cn.valvodor.milebex.R
import com.valvodor.common.ext.resIdToColor
import com.valvodor.common.ext.resIdToString
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.blindtilt.dto.WoBlindTiltDevice

class BlindTiltDisplay(device: IDevice) : CardDisplayBase(device) {
    /**
     * Throws ClassCastException if the device is not a PhysicalDevice. Any value under the key
     * that is not a WoBlindTiltDevice is overwritten by a new proxy built through its
     * PhysicalDevice constructor.
     */
    val woBlindTiltDevice: WoBlindTiltDevice = (device as PhysicalDevice).let { physicalDevice ->
        val cached = physicalDevice.getRunAnyValue(RunDataType.WO_DEVICE_PROXY)
        if (cached is WoBlindTiltDevice) {
            cached
        } else {
            // Create the proxy and cache it on the device for reuse
            val proxy = WoBlindTiltDevice::class.java.getConstructor(PhysicalDevice::class.java).newInstance(physicalDevice)
            physicalDevice.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, proxy)
            proxy
        }
    }

    override fun notifyHandle(): String = "${woBlindTiltDevice.isSynced}${woBlindTiltDevice.stuck}${woBlindTiltDevice.calibrated}${woBlindTiltDevice.percent}${woBlindTiltDevice.direction}"

    override fun desTextColor(): Int =
        if (woBlindTiltDevice.calibrated && !woBlindTiltDevice.stuck && (woBlindTiltDevice.percent == 0).not() && (woBlindTiltDevice.percent == 100).not()) {
            resIdToColor(R.color.cc4)
        } else {
            resIdToColor(R.color.c5)
        }

    override fun iconRes(): Int {
        // Fully closed or open positions (0 or 100) fall back to the base device icon.
        return if (woBlindTiltDevice.percent in 1..99) {
            R.mipmap.icon_32pt_blindtilt_highlight
        } else {
            super.iconRes()
        }
    }

    override fun deviceDes(): String {
        // 卡滞状态直接显示卡滞文案，其他状态修正文案
        val blocked = woBlindTiltDevice.stuck
        // An unsynced device shows loading text. Once synced, missing calibration is checked
        // before the stuck flag, and a null description from getDescText becomes an empty string.
        return if (woBlindTiltDevice.isSynced) {
            if (woBlindTiltDevice.calibrated.not()) {
                resIdToString(R.string.home_pro_state_no_correct)
            } else if (blocked) {
                resIdToString(R.string.lock_status_blocked)
            } else {
                WoBlindTiltDevice.getDescText(woBlindTiltDevice.percent, woBlindTiltDevice.direction, false) ?: ""
            }
        } else
            resIdToString(R.string.text_loading)
    }
}
