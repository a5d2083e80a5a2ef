/*
 * Runs after a camera reset: it turns P2P initialization and IoT connection back on, clears any
 * hub binding on an OSC2 device, waits, then navigates. An OSC2 device with a stored hubBindMac
 * has the binding cleared through updateDeviceV3 first, and then locally; that path waits 500 ms,
 * and every other path waits 1000 ms. It suspends at delay, so it must be called from a coroutine.
 */
package com.valvodor.device.impl.camshare.utils

import android.content.Context
import android.text.TextUtils
import com.valvodor.common.net.BizStatus
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.activity.ActivityUtils
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.camshare.activity.CamCommonSettingsActivity
import com.valvodor.device.impl.camshare.manager.TyCamManager
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.repo.DeviceRepo
import kotlinx.coroutines.delay

suspend fun handleResetWifi(adDevice: PhysicalDevice, context: Context) {
    TyCamManager.setInitCamP2P(true)
    adDevice.setRunBoolValue(RunDataType.WO_IOT_CONNECTED, true) // 这里要重新使用IOT联机
    if (adDevice.deviceType == DeviceType.WoOSC2.code) {
        // OSC2 若已绑定 Hub，则清除绑定
        val physicalDevice = DeviceUtil.getPhysicalDevice(adDevice.deviceMac)
        val hubBindMac = physicalDevice.getMeta("hubBindMac", "")
        if (!TextUtils.isEmpty(hubBindMac)) {
            // 清空绑定关系
            val de = DeviceUtil.deviceInfoFrom(adDevice)
            de.deviceDetail?.hubBindMac = ""
            val updateRes = DeviceRepo.updateDeviceV3(listOf(de))
            // The local meta and database record are cleared only when the update returns the
            // success code; otherwise the local hubBindMac is left as it was.
            if (updateRes == BizStatus.success.code) {
                physicalDevice.setMeta("hubBindMac", "")
                DeviceRepo.saveDeviceToDb(physicalDevice)
            }
            delay(500)
        } else {
            delay(1000)
        }
    } else {
        delay(1000)
    }

    //重置摄像头后就把摄像头P2P设置页面关闭
    if (ActivityUtils.isActivityExistsInStack(CamCommonSettingsActivity::class.java)) {
        // If the camera settings screen is in the stack, it is closed and its route is opened
        // again for this device's MAC; otherwise the app returns to the main index route.
        ActivityUtils.finishToActivity(CamCommonSettingsActivity::class.java, true)
        ARouterUtil.navigation(
            context,
            "/device/deviceComCamSettings",
            "deviceMac",
            adDevice.deviceMac
        )
    } else {
        ARouterUtil.navigation("/app/mainIndex")
    }
}
