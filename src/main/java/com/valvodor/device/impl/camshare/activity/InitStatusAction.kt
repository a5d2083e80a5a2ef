/*
 * Applies the activity's data-point map (deviceAllDps) to the camera screen, and does nothing
 * while that map is null. It may start a camera wake, sets the privacy view from a Boolean value,
 * and stores the SD card status on the device. Cameras outside DeviceType.oscCameras then get
 * their battery UI hidden and their intercom mode saved. Cameras inside it get the battery level,
 * charge mode and low-battery tip filled in. Every view update goes through the nullable binding,
 * so a missing binding skips that update without error.
 */
package com.valvodor.device.impl.camshare.activity

import android.view.View

import com.valvodor.common.logger.Logger
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.impl.camshare.manager.TyCamManager
import com.valvodor.device.impl.camshare.utils.CamViewUtils
import com.valvodor.device.impl.camshare.utils.ShareCamUtil
import com.valvodor.device.util.LowBatteryManager
import com.tuya.smart.jsbridge.utils.SharedPreferencesUtil

internal class InitStatusAction(private val activity: CamCommonShowActivity) {
    operator fun invoke() {
        if (activity.deviceAllDps != null) {
            // A missing value counts as false, so the wake path is tried. The wake itself runs
            // only when TyCamManager.curSelectType is in oscCameras.
            val isAwake: Boolean = (activity.deviceAllDps!!["149"] ?: false) as Boolean
            if (!isAwake) {
                if (DeviceType.oscCameras.contains(TyCamManager.curSelectType)) {
                    Logger.d(activity.TAG, "摄像头正在唤醒")
                    ShareCamUtil.startWakeCam(activity.cameraId)
                }
            }
            // One Boolean drives both arguments of the privacy-view update and the pager view's
            // privacy state.
            val isOpen = activity.deviceAllDps!!["105"] as Boolean
            CamViewUtils.updatePrivateView(isOpen, isOpen, activity)
            activity.binding?.vCameraVpView?.updatePrivateView(isOpen)

            if (activity.deviceAllDps!!["110"] != null) {
                val state = activity.deviceAllDps!!["110"] as Int
                activity.device?.setRunIntValue(RunDataType.WO_SDCARD_STATUS, state)
            }
            if (!DeviceType.oscCameras.contains(activity.device?.devType)) {
                activity.binding?.ivBattery?.visibility = View.GONE
                activity.binding?.vCameraVpView?.setBatteryValue(isShow = false)
                // getMeta is given 1 as its default. A non-null result is saved in this camera's
                // preferences under "callmode".
                val videoMode = (activity.device as PhysicalDevice).getMeta("intercomMode", 1)
                if (videoMode != null) {
                    SharedPreferencesUtil(activity, activity.cameraId).putIntValue("callmode", videoMode)
                }
            } else {
                val batteryValue: Int = if (activity.deviceAllDps == null) {
                    activity.device?.getRunIntValue(RunDataType.WO_BATTERY_LEVEL) ?: 0
                } else {
                    // A missing value gives level 0. The level is also written back as the
                    // device's battery run value, so later reads of that value see it.
                    val level: Int = (activity.deviceAllDps!!["145"] ?: 0) as Int
                    activity.device?.setRunIntValue(RunDataType.WO_BATTERY_LEVEL, level)
                    level
                }
                activity.binding?.ivBattery?.setSavingModeRange(LowBatteryManager.getSavingModeRange(DeviceType.WoBatteryCam.code))
                val batteryMode = (activity.device as PhysicalDevice).getRunIntValue(RunDataType.WO_CAM_BATTERY_MODE, 0)

                activity.binding?.ivBattery?.setBattery(batteryValue, true)
                activity.binding?.vCameraVpView?.setBatteryValue(battery = batteryValue, batteryMode = batteryMode)
                val lowBattery = LowBatteryManager.isLowBattery(DeviceType.WoBatteryCam.code, batteryValue)
                // The icon and its low-battery state are shown only for a non-negative level. A
                // negative level hides the icon.
                if (batteryValue > -1) {
                    activity.binding?.ivBattery?.setIsLowBattery(lowBattery)
                    activity.binding?.ivBattery?.setBattery(batteryValue, true)
                } else {
                    activity.binding?.ivBattery?.visibility = View.GONE
                }
                activity.binding?.ivBattery?.chargeMode = batteryMode
                // The tip shows only when the level is low and batteryMode is not 1. If
                // isLowBattery returns true and batteryMode is 0, the tip is visible; with
                // batteryMode 1 it stays hidden even when low.
                if (lowBattery && batteryMode != 1) {
                    activity.binding?.clTipPart?.clBatteryTip?.visibility = View.VISIBLE
                } else {
                    activity.binding?.clTipPart?.clBatteryTip?.visibility = View.GONE
                }
                CamViewUtils.updateCamBleMac(activity.device, activity)
            }
        }
    }
}
