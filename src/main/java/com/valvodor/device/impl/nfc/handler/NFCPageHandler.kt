/*
 * Routes a device reached through NFC to its screen, chosen by the device's type code. Most types
 * navigate through ARouterUtil with a single "deviceMac" extra built by
 * DeviceController.revivificationMac. Camera types first mark the device IoT-connected and close
 * both floating camera windows, then pass the raw unique id. Curtain3 opens a React Native page
 * with properties from a WoCurtain3Device wrapper. The water detector opens its detail through a
 * proxy cached on the device.
 */
package com.valvodor.device.impl.nfc.handler

import android.app.Activity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.Curtain3.WoCurtain3Device
import com.valvodor.device.impl.camshare.manager.CamFloatViewManager
import com.valvodor.device.impl.kvs.manager.KvsFloatViewManager
import com.valvodor.device.impl.waterdetector.WoWaterDetectorDevice
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.util.navigateToRN

object NFCPageHandler {
    /**
     * Does nothing for a type code that no branch matches, including a null devType.
     */
    fun startPageActivity(context: Activity?, device: PhysicalDevice) {
        /**
         * 确定nfc ui跳转的页面
         */
        val type: String? = device.devType
        // Branches are tested top to bottom, so a code listed in an earlier branch and also in
        // DeviceType.kvsCameras takes the earlier branch.
        when (type) {
            DeviceType.WoPresence.code -> {
                //传感器
                ARouterUtil.navigation(
                    context, "/device/deviceShowMotionSensor",
                    arrayOf(
                        "deviceMac",
                        DeviceController.revivificationMac(device.uniqueId(), true)
                    )
                )
            }
            DeviceType.WoContact.code -> {
                //门窗传感器
                ARouterUtil.navigation(
                    context, "/device/deviceShowContactSensor",
                    arrayOf(
                        "deviceMac",
                        DeviceController.revivificationMac(device.uniqueId(), true)
                    )
                )
            }

            // Both hub variants share one lights-settings page.
            DeviceType.WoLink.code, DeviceType.WoLinkPlus.code -> {
                ARouterUtil.navigation(
                    context, "/device/deviceHubLightSettings",
                    arrayOf(
                        "deviceMac",
                        DeviceController.revivificationMac(device.uniqueId(), true)
                    )
                )
            }

            DeviceType.WoCurtain.code -> {
                ARouterUtil.navigation(
                    context, "/device/deviceCurtainControl",
                    arrayOf(
                        "deviceMac",
                        DeviceController.revivificationMac(device.uniqueId(), true)
                    )
                )
            }

            DeviceType.WoCurtain3.code -> {
                // The wrapper is created on each tap and used only to build the property map for
                // the React Native page.
                val curtain3Device = WoCurtain3Device(device)
                // A null context returns from the whole method before any navigation.
                ARouterUtil.navigateToRN(context ?: return, "Curtain3", "DistanceCalibratePage", curtain3Device.generateReactProperty())
            }
            DeviceType.WoCamera.code,
            DeviceType.WoPanTiltCam.code,
            DeviceType.WoPanTiltCam3MP.code,
            DeviceType.WoBatteryCam.code,
            DeviceType.WoOSC2.code -> {
                // The connected flag is set and both float managers are closed before the camera
                // page opens.
                device.setRunBoolValue(RunDataType.WO_IOT_CONNECTED, true)
                CamFloatViewManager.getInstance().closeCamWindow()
                KvsFloatViewManager.getInstance().closeCamWindow()
                // This branch needs a non-null context, because the cast to Activity throws on
                // null. The extra carries uniqueId() as is, not the revivificationMac form used by
                // the other pages.
                ARouterUtil.navigation(
                    context as Activity, "/device/deviceBatteryCamShow",
                    arrayOf(
                        "deviceMac",
                        device.uniqueId()
                    )
                )
            }
            DeviceType.WoHumi.code -> { // 加湿器
                ARouterUtil.navigation(
                    context, "/device/deviceHumidifierControl",
                    arrayOf(
                        "deviceMac",
                        DeviceController.revivificationMac(device.uniqueId(), true)
                    )
                )
            }
            DeviceType.WoMeter.code, DeviceType.WoMeterPlus.code, DeviceType.WoIOSensor.code -> { // 温湿度计
                ARouterUtil.navigation(
                    context, "/device/deviceOutdoorSensorData",
                    arrayOf(
                        "deviceMac",
                        DeviceController.revivificationMac(device.uniqueId(), true)
                    )
                )
            }
            in DeviceType.kvsCameras -> {
                // Same steps as the camera branch above, for codes in the kvsCameras collection.
                device.setRunBoolValue(RunDataType.WO_IOT_CONNECTED, true)
                CamFloatViewManager.getInstance().closeCamWindow()
                KvsFloatViewManager.getInstance().closeCamWindow()
                ARouterUtil.navigation(
                    context as Activity, "/device/deviceBatteryCamShow",
                    arrayOf(
                        "deviceMac",
                        device.uniqueId()
                    )
                )
            }
            DeviceType.WoWaterDetector.code -> {
                // Nothing happens without a context, since toDeviceDetail needs one.
                if (context != null) {
                    // The device is looked up again by unique id, so the proxy is stored on that
                    // instance rather than on the passed-in object.
                    val physicalDevice = DeviceUtil.getPhysicalDevice(device.uniqueId())
                    // reuse the cached proxy, or create one and cache it on the device
                    val device1 =
                        physicalDevice.getRunAnyValue(RunDataType.WO_DEVICE_PROXY) as? WoWaterDetectorDevice
                            ?: WoWaterDetectorDevice::class.java
                                .getConstructor(PhysicalDevice::class.java)
                                .newInstance(physicalDevice)
                                .apply { physicalDevice.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, this) }
                    // Opens the detail screen through the proxy, which stays cached under
                    // WO_DEVICE_PROXY and is reused on later taps.
                    device1.toDeviceDetail(context)
                }
            }

            else -> {
            }
        }
    }
}
