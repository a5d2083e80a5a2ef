/*
 * For managers of an IoT-connected device, this reads the pending firmware versions after 1.5 s
 * and prompts on the main thread when a newer target exists. A version below the server's
 * force-upgrade version triggers kvsForceUpdate. Otherwise an optional dialog, gated by
 * shouldShowUpgradeDialog, opens the KVS OTA page for the device's unique id.
 */
package com.valvodor.device.impl.camshare.utils

import android.app.Activity

import com.valvodor.common.logger.Logger
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.common.util.ARouterUtil
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.dto.ForceOTAInfoBean
import com.valvodor.device.protocol.ota.OTAManager
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.util.FirmwareUpgradeMessageUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun checkOtaShowDevice(
    it: IDevice?,
    activity: Activity
) {
    if (!FamilyManager.isAtLeastRole(FamilyRole.MANAGER)) return
    // A null device and a false run value both return here, so the code below treats the device as
    // non-null.
    if (it?.getRunBoolValue(RunDataType.WO_IOT_CONNECTED) != true) return

    delay(1500)

    // This cast throws ClassCastException if the device is not a PhysicalDevice.
    val tempCheckOTA =
        OTAManager.tempCheckOTA(it as PhysicalDevice) //检查一下后台要推送的固件信息
    // A cpuVersion of 0 is excluded. Example: cpu 5 with target 7 prompts; cpu 0 with target 7
    // does not.
    if (tempCheckOTA.targetCpuVersion > tempCheckOTA.cpuVersion && tempCheckOTA.cpuVersion != 0) {
        val devType: String = (it as PhysicalDevice).devType
        val forceOTAInfoBean: ForceOTAInfoBean = DeviceRepo.getForceOTAVersion(devType)
        // A null force version becomes 0, so a positive cpuVersion always takes the
        // optional-dialog path.
        val forceOtaVer: Int = forceOTAInfoBean.forceUpgradeVersion ?: 0
        Logger.d(
            CamViewUtils.TAG,
            "kvs升级--cpuVersion=${tempCheckOTA.cpuVersion}--targetCpuVersion=${tempCheckOTA.targetCpuVersion}--forceOtaVer=${forceOtaVer}"
        ) //弹窗
        // A fresh MainScope is not tied to the caller's coroutine, so the dialog work still runs
        // after the caller finishes or is cancelled.
        MainScope().launch(Dispatchers.Main) {

            // Example: cpu 3 with force version 5 forces the update; cpu 6 with force version 5
            // goes to the optional dialog.
            if (tempCheckOTA.cpuVersion < forceOtaVer) {
                CamViewUtils.kvsForceUpdate(activity, it as PhysicalDevice)
            } else {
                if (FirmwareUpgradeMessageUtil.shouldShowUpgradeDialog(it as PhysicalDevice)) {
                    FirmwareUpgradeMessageUtil.realCreateUpgradeDialog(
                        activity,
                        arrayListOf(it as PhysicalDevice)
                    ) {
                        ARouterUtil.navigation(
                            activity, "/device/deviceKvsOta",
                            "deviceMac", it.uniqueId(), "showBattery", false
                        )
                    }
                }
            }
        }

    }
}
