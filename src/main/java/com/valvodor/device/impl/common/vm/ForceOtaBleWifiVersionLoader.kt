/*
 * Shows a loading tip, asks the cloud for the forced BLE and Wi-Fi versions of a device type, and
 * opens the important-upgrade page when at least one is set. The page gets the physical device and
 * the key from OTAManager.checkForceOTA through ARouter memory data. When the cloud sets neither
 * version, or any exception occurs, it shows a retry toast. The loading tip is dismissed in every
 * case.
 */
package com.valvodor.device.impl.common.vm

import android.app.Activity
import cn.valvodor.milebex.R
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.ota.OTAManager
import com.valvodor.device.repo.DeviceRepo

/**
 * 获取BLE/WIFI强制升级版本，并跳转到重要升级页面
 *
 * @param activity Activity
 * @param deviceType String
 * @param deviceMac String
 */
suspend fun getForceOTABleWifiVersion(activity: Activity, deviceType: String, deviceMac: String) {
    val loading = TipUtil.showLoading(activity)
    try {
        val resp = DeviceRepo.getForceOTAVersion(deviceType)
        val curDeviceData = DeviceUtil.getPhysicalDevice(deviceMac)
        if (null != resp.forceUpgradeBleVersion || null != resp.forceUpgradeWifiVersion) {
            // A version the cloud leaves out is 0, which checkForceOTA reads as no forced version.
            val otaInfoKey = OTAManager.checkForceOTA(curDeviceData, resp.forceUpgradeBleVersion ?: 0, resp.forceUpgradeWifiVersion ?: 0)
            // Both values are stored before navigating, so the upgrade page can read them under
            // these keys when it opens.
            ARouterUtil.putMemData("curDeviceData", curDeviceData)
            ARouterUtil.putMemData("otaInfoKey", otaInfoKey)
            ARouterUtil.navigation(activity, "/device/importantUpgrade")
        } else {
            // When the cloud sets neither version, nothing is navigated and the user only sees the
            // retry message.
            TipUtil.showToast(activity, R.string.error_try_again)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        Logger.e(e.message)
        TipUtil.showToast(activity, R.string.error_try_again)
    } finally {
        loading.dismiss()
    }
}
