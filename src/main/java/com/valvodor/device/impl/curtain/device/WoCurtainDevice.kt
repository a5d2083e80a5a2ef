/*
 * Wraps a PhysicalDevice as a curtain device proxy and supplies the actions, battery icons and
 * setting checks that work with it. The isGroup and isMaster flags live in the device's metadata.
 * The companion compares that metadata with the device's run data to tell whether the group
 * settings differ from what the device reports. Both battery icon helpers count the battery as low
 * when either the WoCurtain or the WoCurtain3 threshold in LowBatteryManager says so.
 */
package com.valvodor.device.impl.curtain.device

import cn.valvodor.milebex.R
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.DeviceProxy
import com.valvodor.device.abs.metaData
import com.valvodor.device.abs.service.IAction
import com.valvodor.device.abs.type.IReactDevice
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.util.LowBatteryManager

open class WoCurtainDevice constructor(device: PhysicalDevice) : DeviceProxy(device), IReactDevice {

    /**
     * Declared as a final override so that the proxy and IReactDevice both see the same device
     * passed to the constructor.
     */
    final override var device: PhysicalDevice = device

    /**
     * Stored in device metadata under the key isGroup, defaulting to false; isSettingChanged reads
     * the same key straight from the PhysicalDevice.
     */
    var isGroup by metaData("isGroup", false)
    var isMaster by metaData("isMaster", false)

    /**
     * Builds a new list of fifteen action objects on every call, each bound to this device, so two
     * calls never return the same instances.
     */
    override fun getActions(): List<IAction> {
        return listOf(
            StopAction(this),
            PercentageAction(this),
            ContinueMoveAction(this),
            CalibrationAction(this),
            ShakeAction(this),
            CurtainSwitchAction(this),
            CalibrationComplete(this),  // 校准完成命令
            CalibrationGroupSetModeOneAction(this),
            CalibrationGroupSetModeTwoAction(this),
            CalibrationMainStepAction(this),
            CalibrationSetModeOneAction(this),
            CalibrationSetModeTwoAction(this),
            CalibrationStartAction(this),
            PreGroupCaliStartAction(this),
            CalibrationTestAction(this)
        )
    }

    companion object {

        // 充电状态
        // 0:无，无电池板无充电器，可用电池板，用充电器
        const val CHARGE_STATUS_NO = 0

        // 1:充电器充电中
        const val CHARGE_STATUS_ADAPTER_CHARGING = 1

        // 2:电池板充电中
        const val CHARGE_STATUS_SOLAR_CHARGING = 2

        // 3:充电器已充满
        const val CHARGE_STATUS_ADAPTER_CHARGE_FULL = 3

        // 4:电池板已充满
        const val CHARGE_STATUS_SOLAR_CHARGE_FULL = 4

        // 5:电池板未充电
        const val CHARGE_STATUS_SOLAR_NO_CHARGE = 5

        // 6:异常
        const val CHARGE_STATUS_ERROR = 6

        // 光照阈值模式：1，高于阈值
        const val IF_LIGHT_MODE_HIGHER = 1

        // 光照阈值模式：2，低于阈值
        const val IF_LIGHT_MODE_LOWER = 2

        /**
         * Picks the icon by charge status first, and looks at the battery level only for statuses
         * 0 and 5. For example, status 1 with hasSolar true gives the solar charging icon. Status
         * 0 with a battery that is not low and no solar panel gives ic_curtain_solar_no_charge.
         * Status 6 and any unlisted value fall to the else branch.
         */
        fun getBatteryIcon(chargeStatus: Int, battery: Int, hasSolar: Boolean): Int {
            when (chargeStatus) {
                CHARGE_STATUS_SOLAR_CHARGING -> return R.mipmap.ic_curtain_solar_charge
                CHARGE_STATUS_ADAPTER_CHARGING -> return if (hasSolar) {
                    R.mipmap.ic_curtain_solar_charge
                } else R.mipmap.ic_curtain_adapter_charge
                CHARGE_STATUS_SOLAR_CHARGE_FULL -> return R.mipmap.ic_curtain_solar_full_charge
                CHARGE_STATUS_ADAPTER_CHARGE_FULL -> return R.mipmap.ic_curtain_adapter_full_charge
                // Status 5 ignores hasSolar: a low battery gives the solar low power icon,
                // otherwise the solar full icon.
                CHARGE_STATUS_SOLAR_NO_CHARGE -> return if (LowBatteryManager.isLowBattery(
                        DeviceType.WoCurtain.code,
                        battery
                    ) || LowBatteryManager.isLowBattery(DeviceType.WoCurtain3.code, battery)
                ) {
                    R.mipmap.ic_curtain_solar_low_power
                } else R.mipmap.ic_curtain_solar_full_charge
                CHARGE_STATUS_NO -> return if (LowBatteryManager.isLowBattery(
                        DeviceType.WoCurtain.code,
                        battery
                    ) || LowBatteryManager.isLowBattery(DeviceType.WoCurtain3.code, battery)
                ) {
                    if (hasSolar) {
                        R.mipmap.ic_curtain_solar_low_power
                    } else R.mipmap.ic_curtain_low_power
                } else {
                    if (hasSolar) {
                        R.mipmap.ic_curtain_solar_full_charge
                    } else R.mipmap.ic_curtain_solar_no_charge
                }
                else -> return R.mipmap.ic_curtain_solar_no_charge
            }
        }

        /**
         * Variant for callers that only know whether the device is charging. When charging,
         * hasSolar alone picks the icon. When not charging, the low battery test picks between the
         * low power icon and the full or no-charge icon for that panel setting.
         */
        fun getBatteryIcon(isCharging: Boolean, battery: Int, hasSolar: Boolean): Int {
            return if (isCharging) {
                if (hasSolar) {
                    R.mipmap.ic_curtain_solar_charge
                } else R.mipmap.ic_curtain_adapter_charge
            } else {
                if (hasSolar) {
                    return if (LowBatteryManager.isLowBattery(
                            DeviceType.WoCurtain.code, battery
                        ) || LowBatteryManager.isLowBattery(DeviceType.WoCurtain3.code, battery)
                    ) {
                        R.mipmap.ic_curtain_solar_low_power
                    } else R.mipmap.ic_curtain_solar_full_charge
                } else {
                    if (LowBatteryManager.isLowBattery(
                            DeviceType.WoCurtain.code, battery
                        ) || LowBatteryManager.isLowBattery(DeviceType.WoCurtain3.code, battery)
                    ) {
                        R.mipmap.ic_curtain_low_power
                    } else R.mipmap.ic_curtain_solar_no_charge
                }
            }
        }

        /**
         * 配置是否发生改变：
         * 1. 是否分组的配置变化了
         * 2. 组模式下主从设备配置变化了
         */
        fun isSettingChanged(physicalDevice: PhysicalDevice): Boolean {
            // The !! throws if getMeta returns null; a missing key falls back to false.
            val isGroup = physicalDevice.getMeta("isGroup", false)!!
            val runDataIsGroup = physicalDevice.getRunBoolValue(RunDataType.WO_CURTAIN_IN_GROUP)
            // A mismatch in the group flag is enough on its own, so the master flag is not
            // compared in that case.
            if (isGroup != runDataIsGroup) return true
            // 分组的两种模式，只在分组模式设置生效
            if (isGroup) {
                // Here a missing isMaster key counts as true, while the isMaster property above
                // defaults to false.
                val isMaster = physicalDevice.getMeta("isMaster", true)!!
                val runDataIsMaster = physicalDevice.getRunBoolValue(RunDataType.WO_CURTAIN_IS_MASTER)
                if (isMaster != runDataIsMaster) return true
            }
            // Reached when the group flags match and, if grouped, the master flags match too.
            return false
        }
    }
}
