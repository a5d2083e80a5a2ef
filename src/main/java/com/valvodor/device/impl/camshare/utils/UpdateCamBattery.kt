/*
 * Reads the camera battery level off the main thread, then updates the battery icon, the video
 * view's battery value and the low-battery tip.
 */
package com.valvodor.device.impl.camshare.utils

import android.view.View
import com.valvodor.common.logger.Logger
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.impl.camshare.activity.CamCommonShowActivity
import com.valvodor.device.impl.camshare.manager.TyCamManager
import com.valvodor.device.util.LowBatteryManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun updateCamBattery(
    deviceId: String?,
    curDevice: IDevice,
    activity: CamCommonShowActivity
) {
    // On the IO dispatcher, refreshes activity.deviceAllDps and uses entry "145" if it is an Int;
    // otherwise, including when the map is null, it uses the device's stored level, which defaults
    // to 0.
    val wobatteryLevel = withContext(Dispatchers.IO) {
        activity.deviceAllDps = ShareCamUtil.getTyAllDps(TyCamManager.getCurSelectCamId(), true)
        activity.deviceAllDps?.get("145") as? Int
            ?: curDevice.getRunIntValue(RunDataType.WO_BATTERY_LEVEL, 0)
    }
    Logger.d("摄像头--ID=$deviceId--电量=$wobatteryLevel")

    val wobatteryCamMode = curDevice.getRunIntValue(RunDataType.WO_CAM_BATTERY_MODE, 0)
    val isLowBattery = LowBatteryManager.isLowBattery(DeviceType.WoBatteryCam.code, wobatteryLevel)
    activity.binding.ivBattery.let {
        // Any level of 0 or more shows the icon; only a negative level hides it.
        it.visibility = if (wobatteryLevel > -1) View.VISIBLE else View.GONE
        it.setIsLowBattery(isLowBattery)
        it.setBattery(wobatteryLevel, true)
    }
    activity.binding.vCameraVpView.setBatteryValue(wobatteryLevel, batteryMode = wobatteryCamMode)
    val showLowBattery = TyCamManager.getCamStatus(curDevice.uniqueId()).showLowBattery
    // The tip shows only when all four hold: low battery, a battery mode other than 1,
    // showLowBattery set, and not full screen.
    activity.binding.clTipPart.clBatteryTip.visibility =
        if (isLowBattery && wobatteryCamMode != 1 && showLowBattery &&
            !activity.isFullScreen
        ) View.VISIBLE else View.GONE
}
