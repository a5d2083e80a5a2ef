/*
 * Renders a keypad's home card from six alarm flags held on a WoKeypadDevice proxy. Both
 * notifyHandle and deviceDes read the proxy from the device's WO_DEVICE_PROXY run value. If that
 * value is missing, they build a proxy by reflection and store it back so later calls reuse it.
 */
package com.valvodor.milebex.index.ui.homepro.listener.dispaly

import cn.valvodor.milebex.R
import com.valvodor.common.ext.resIdToColor
import com.valvodor.common.ext.resIdToString
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.keypad.dto.WoKeypadDevice

class KeypadDisplay(device: IDevice) : CardDisplayBase(device) {

    override fun desTextColor(): Int = resIdToColor(R.color.cc4)

    override fun notifyHandle(): String {
        // Casts without a check, so the device must be a PhysicalDevice.
        val device = device as PhysicalDevice
        val tempDevice = device.getRunAnyValue(RunDataType.WO_DEVICE_PROXY)
        // The else null feeds the elvis, so a stored value that is not a WoKeypadDevice, including
        // null, is replaced by a new proxy built from this device.
        val woKeypadDevice =
            if (WoKeypadDevice::class.java.isInstance(tempDevice)) tempDevice as WoKeypadDevice else null
                ?: WoKeypadDevice::class.java.getConstructor(PhysicalDevice::class.java)
                    .newInstance(device).also { device.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, it) }
        // Joins the six flags in a fixed order, e.g. "falsetruefalsefalsefalsefalse" when only the
        // urgent fingerprint alarm is set, so any flag change alters the string.
        return "" + woKeypadDevice.isUrgentPwdAlarm
                .toString() + woKeypadDevice.isUrgentFprintAlarm
                .toString() + woKeypadDevice.isPwdDisableAlarm
                .toString() + woKeypadDevice.isFingerDisableAlarm
                .toString() + woKeypadDevice.isNFCDisableAlarm
                .toString() + woKeypadDevice.isRemoveAlarm
                .toString()
    }

    override fun deviceDes(): String {
        val device = device as PhysicalDevice
        val tempDevice = device.getRunAnyValue(RunDataType.WO_DEVICE_PROXY)
        val woKeypadDevice =
            if (WoKeypadDevice::class.java.isInstance(tempDevice)) tempDevice as WoKeypadDevice else null
                ?: WoKeypadDevice::class.java.getConstructor(PhysicalDevice::class.java)
                    .newInstance(device).also { device.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, it) }
        // Branch order sets priority: urgent password, urgent fingerprint, password disabled,
        // fingerprint disabled, NFC disabled, then removal; with no alarm the description is
        // empty.
        return when {
            woKeypadDevice.isUrgentPwdAlarm -> {
                resIdToString(R.string.kpad_home_006)
            }
            woKeypadDevice.isUrgentFprintAlarm -> {
                resIdToString(R.string.kpad_home_005)
            }
            woKeypadDevice.isPwdDisableAlarm -> {
                resIdToString(R.string.kpad_home_008)
            }
            woKeypadDevice.isFingerDisableAlarm -> {
                resIdToString(R.string.kpad_home_007)
            }
            woKeypadDevice.isNFCDisableAlarm -> {
                resIdToString(R.string.kpad_home_009)
            }
            woKeypadDevice.isRemoveAlarm -> {
                resIdToString(R.string.kpad_home_002)
            }
            else -> ""
        }
    }
}
