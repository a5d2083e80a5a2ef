/*
 * Decides whether to prompt for a firmware upgrade, remembers a do-not-remind version per device,
 * shows the upgrade dialog and gates the upgrade button on battery level. The decision compares
 * current and target versions from OTAManager.checkOTA, applies per-type rules, then suppresses
 * the prompt when the stored ignored value equals the current target value. saveIgnoreVersion
 * writes that stored value under the same deviceType + MAC + suffix key, so the two must stay in
 * step. Every dialog helper goes through realCreateUpgradeDialog, which shows the dialog before
 * returning it.
 */
package com.valvodor.device.util

import android.app.Activity
import android.view.View
import android.widget.TextView

import cn.valvodor.milebex.R

import com.valvodor.common.util.SpAccessor
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.util.FamilyRole
import com.valvodor.connector.util.withRole
import com.valvodor.device.DeviceApp
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.common.dialog.FirmwareUpgradeDialog
import com.valvodor.device.protocol.ota.OTAManager

/**
 * 固件升级弹窗管理工具类
 */
object FirmwareUpgradeMessageUtil {

    /**
     * Appended to device type and MAC to form a per-device preference key.
     */
    private const val UPGRADE_DNR = "Upgrade_Do_Not_Remind"

    /**
     * True if any device qualifies; an empty argument list gives false.
     */
    fun shouldShowUpgradeDialog(vararg devices: IDevice): Boolean {
        return devices.any {
            shouldShowDeviceUpgradeDialog(it)
        }
    }

    fun shouldShowDeviceUpgradeDialog(device: IDevice): Boolean {
        // The cast throws ClassCastException for any IDevice that is not a PhysicalDevice.
        return shouldShowUpgradeDialog(device as PhysicalDevice)
    }

    fun shouldShowUpgradeDialog(physicalDevice: PhysicalDevice): Boolean {
        var otaModelData = OTAManager.checkOTA(physicalDevice)
        var wifiUpgrade = otaModelData.targetWifiVersion > otaModelData.wifiVersion
        var bleUpgrade = otaModelData.targetBleVersion > otaModelData.bleVersion
        // For OSC cameras, a reported current version of 0 turns off the upgrade flag for that
        // chip whatever the target is.
        if (DeviceType.oscCameras.contains(physicalDevice.devType)) {
            if (otaModelData.bleVersion == 0) {
                bleUpgrade = false
            }
            if (otaModelData.wifiVersion == 0) {
                wifiUpgrade = false
            }
        }
        if (DeviceType.kvsCameras.contains(physicalDevice.devType)) {
            // For KVS cameras the Wi-Fi flag is replaced by a comparison of CPU versions.
            wifiUpgrade = otaModelData.targetCpuVersion > otaModelData.cpuVersion
        }
        var shouldShow = wifiUpgrade
        // WoHumi devices prompt only on the Wi-Fi flag; all other types prompt on Wi-Fi or BLE.
        if (physicalDevice.devType != DeviceType.WoHumi.code) {
            shouldShow = wifiUpgrade || bleUpgrade
        }
        if (shouldShow) {
            val savedVersion: Int = SpAccessor.getInt(
                physicalDevice.deviceType + physicalDevice.deviceMac + UPGRADE_DNR,
                0
            )
            // Example: target Wi-Fi 12 and target BLE 5 give 17; if 17 was saved the prompt is
            // suppressed, and it returns once a target changes the sum.
            val currentVersion =
                if (DeviceType.kvsCameras.contains(physicalDevice.devType)) otaModelData.targetCpuVersion else otaModelData.targetWifiVersion + otaModelData.targetBleVersion
            shouldShow = if (currentVersion == savedVersion) false else shouldShow
            return shouldShow.withRole(FamilyRole.MANAGER, false)
        }
        return false
    }

    /**
     * Stores the current target value so shouldShowUpgradeDialog returns false until that value
     * changes; with nothing stored, the comparison is against 0.
     */
    fun saveIgnoreVersion(physicalDevice: PhysicalDevice) {
        var otaModelData = OTAManager.checkOTA(physicalDevice)
        val currentVersion =
            if (DeviceType.kvsCameras.contains(physicalDevice.deviceType)) otaModelData.targetCpuVersion else otaModelData.targetWifiVersion + otaModelData.targetBleVersion
        SpAccessor.put(
            physicalDevice.deviceType + physicalDevice.deviceMac + UPGRADE_DNR,
            currentVersion
        )
    }

    fun realCreateUpgradeDialog(
        activity: Activity,
        physicalDevice: List<IDevice>,
        toUpgradeListener: () -> Unit
    ): FirmwareUpgradeDialog {

        // The dialog is shown before it is returned, so the caller gets a visible instance it can
        // dismiss.
        return FirmwareUpgradeDialog(activity, physicalDevice, toUpgradeListener).also {
            it.show()
        }

    }

    fun createUpgradeDialog(
        activity: Activity,
        device: IDevice,
        toUpgradeListener: () -> Unit
    ): FirmwareUpgradeDialog {
        return realCreateUpgradeDialog(activity, arrayListOf(device), toUpgradeListener)
    }

    fun createUpgradeDialog(
        activity: Activity,
        devices: List<IDevice>,
        toUpgradeListener: () -> Unit
    ): FirmwareUpgradeDialog {
        return realCreateUpgradeDialog(activity, devices, toUpgradeListener)
    }

    fun batteryLowHandle(
        deviceType: String,
        batterLevel: Int,
        upgradeBto: TextView,
        tipText: TextView,
        bleVersion: Int = 0
    ) {
        // Nothing changes unless the type is battery-powered and the upgrade button is currently
        // visible.
        if (DeviceType.haveBatteryTypes.contains(deviceType) && upgradeBto.visibility == View.VISIBLE) {
            val lowBattery = LowBatteryManager.isOTALowBattery(
                deviceType,
                batterLevel
            )
            // The tip text is set only for WoBatteryCam, WoCurtain and the curtain types; other
            // types keep whatever text the view already has.
            when (deviceType) {
                DeviceType.WoBatteryCam.code, DeviceType.WoCurtain.code -> {
                    tipText.text = DeviceApp.instance.getString(R.string.firmware_ota_battery_recharge_tip)
                }
                else -> {
                    if (DeviceType.curtainTypes.contains(deviceType)) {
                        tipText.text = DeviceApp.instance.getString(R.string.firmware_ota_battery_recharge_tip)
                    }
                }
            }

            // Low battery disables the button, dims it to half alpha and shows the tip; otherwise
            // the button is re-enabled at full alpha and the tip is hidden.
            upgradeBto.isEnabled = !lowBattery
            upgradeBto.alpha = if (lowBattery) {
                0.5f
            } else {
                1.0f
            }
            tipText.visibility = if (lowBattery) View.VISIBLE else View.GONE
        }
    }
}
