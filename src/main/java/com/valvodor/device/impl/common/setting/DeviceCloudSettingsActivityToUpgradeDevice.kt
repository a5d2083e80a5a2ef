/*
 * Works out which firmware versions a device must be upgraded to, then opens the shared firmware
 * OTA screen for it. The result of OTAManager.checkForceOTA is stored under "otaInfoKey" before
 * navigating, and the screen is opened with the device's MAC. Any error on the way is logged and
 * shown as a retry toast, so upgrade never throws to its caller.
 */
package com.valvodor.device.impl.common.setting

import cn.valvodor.milebex.R
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.protocol.ota.OTAManager
import com.valvodor.device.repo.DeviceRepo

internal class DeviceCloudSettingsActivityToUpgradeDevice(device: PhysicalDevice, activity: DeviceCloudSettingsActivity) {
    private val device = device
    private val activity = activity
    suspend fun upgrade() {
        try {
            var deviceInfoOTAVersion = 0
            var bleOTAVersion = 0
            // The range is half-open: bleVersion 32, 33 and 34 use the fixed pair below, while 35
            // and above fall through to the repository lookup.
            if(device.devType == DeviceType.WoLinkMini.code && device.bleVersion >= 32 && device.bleVersion < 35){
                deviceInfoOTAVersion = 37
                bleOTAVersion = 23
            } else {
                val forceOTAVersion = DeviceRepo.getForceOTAVersion(device.devType)
                // A general forced version wins and leaves the second value at 0. When all three
                // fields are null, the thrown exception ends up in the catch below.
                if (forceOTAVersion.forceUpgradeVersion != null) {
                    deviceInfoOTAVersion = forceOTAVersion.forceUpgradeVersion
                    bleOTAVersion = 0
                } else if (forceOTAVersion.forceUpgradeBleVersion == null && forceOTAVersion.forceUpgradeWifiVersion == null) {
                    throw Exception("接口异常")
                } else {
                    deviceInfoOTAVersion = forceOTAVersion.forceUpgradeBleVersion ?: 0
                    bleOTAVersion = forceOTAVersion.forceUpgradeWifiVersion ?: 0
                }
            }
            ARouterUtil.putMemData("otaInfoKey",  OTAManager.checkForceOTA(device, deviceInfoOTAVersion, bleOTAVersion))
            ARouterUtil.navigation(
                activity,
                "/device/ota/deviceCommonFirmwareOta",
                "deviceMac",
                device.uniqueId()
            )
        } catch (th: Throwable) {
            Logger.e("云服务调试---升级固件失败", th)
            TipUtil.showToast(activity, R.string.error_please_try_again)
        }
    }
}
