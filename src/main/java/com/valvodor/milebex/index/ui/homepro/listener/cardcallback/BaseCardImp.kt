/*
 * Handles a tap on a home card by sending its device to the matching screen. clickCard is one
 * if/else chain on devType. Removed devices get a not-exists toast, and most types open an ARouter
 * path with an id of the device. Three types first fetch or create a proxy object that is cached
 * on the physical device under WO_DEVICE_PROXY. Any unmatched type prompts an app upgrade.
 */
package com.valvodor.milebex.index.ui.homepro.listener.cardcallback

import android.app.Activity
import cn.valvodor.milebex.R
import com.alibaba.android.arouter.launcher.ARouter
import com.valvodor.common.constant.RemoveDataConst
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.AppUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.link.matter.action.WoLinkMatterDevice
import com.valvodor.device.impl.link.pro.action.WoLinkProDevice
import com.valvodor.device.impl.waterdetector.WoWaterDetectorDevice
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.util.navigateToRN
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewCardItem
import com.valvodor.milebex.index.ui.homepro.listener.CardIAction

/**
 * Adds no state to CardIAction and overrides only clickCard, so execute keeps the base no-op.
 */
class BaseCardImp(activity: Activity, cardItem: HomeViewCardItem) : CardIAction(activity, cardItem) {


    /**
     * Only the first devType test that matches runs, so the order of the branches decides the
     * route for a type that would satisfy more than one test.
     */
    override fun clickCard() {
        // Removal lists are checked before any routing, so a removed device only ever gets the
        // toast. Non-remote types are looked up by uniqueId in removeDeviceList, and remotes in
        // removeRemoteDeviceList.
        if (device.devType != DeviceType.WoRemote.code && RemoveDataConst.removeDeviceList.contains(device.uniqueId())) {
            TipUtil.showToast(activity, R.string.device_not_exists)
        } else if (device.devType == DeviceType.WoRemote.code && RemoveDataConst.removeRemoteDeviceList.contains(device.uniqueId())) {
            TipUtil.showToast(activity, R.string.device_not_exists)
        } else if (device.devType == DeviceType.WoButton.code) {
            // Button, fan and plug routes pass the raw uniqueId under deviceMac. Contact, hub,
            // meter and presence routes first pass it through DeviceController.revivificationMac.
            ARouterUtil.navigation(
                activity,
                "/device/buttonControl",
                "deviceMac",
                device.uniqueId()
            )
        } else if (device.devType == DeviceType.WoContact.code) {
            val mac = DeviceController.revivificationMac(device.uniqueId())
            ARouterUtil.navigation(
                activity,
                "/device/deviceShowContactSensor",
                "deviceMac",
                mac
            )
        } else if (device.devType == DeviceType.WoFan.code) {
            ARouterUtil.navigation(
                activity,
                "/device/deviceFanControl",
                "deviceMac",
                device.uniqueId()
            )
        } else if (device.devType == DeviceType.WoLinkMini.code || device.devType == DeviceType.WoLinkPlus.code) {
            val mac = DeviceController.revivificationMac(device.uniqueId())
            ARouterUtil.navigation(
                activity,
                "/device/deviceHubMiniControl",
                "deviceMac",
                mac
            )
        } else if (device.devType == DeviceType.WoLink.code) {
            val mac = DeviceController.revivificationMac(device.uniqueId())
            ARouterUtil.navigation(
                activity,
                "/device/deviceHubControl",
                "deviceMac",
                mac
            )
        } else if (device.devType == DeviceType.WoLinkMatter.code) {
            val physicalDevice = DeviceUtil.getPhysicalDevice(device.uniqueId())
            // The cached run value is typed Any and must be checked before use; null or a
            // different proxy class counts as absent.
            val any = physicalDevice.getRunAnyValue(RunDataType.WO_DEVICE_PROXY)
            // Reuse the cached proxy if present, otherwise create and cache a new one
            val woLinkMatterDevice = try {
                if (WoLinkMatterDevice::class.java.isInstance(any)) {
                    any as WoLinkMatterDevice
                } else {
                    null
                }
            } catch (e: Throwable) {
                null
            } ?: run {
                // The proxy is built by reflection through its PhysicalDevice constructor and
                // stored back, which replaces whatever was cached. For example, a WoLinkProDevice
                // left under this key would be overwritten by a new WoLinkMatterDevice.
                // Construction is outside the try, so its exceptions reach the caller.
                val proxyAny =
                    WoLinkMatterDevice::class.java.getConstructor(PhysicalDevice::class.java)
                        .newInstance(physicalDevice)
                physicalDevice.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, proxyAny)
                proxyAny
            }
            // Opens LinkMatterPage in the LinkMatter module with properties built by the proxy.
            ARouterUtil.navigateToRN(
                activity,
                "LinkMatter",
                "LinkMatterPage",
                woLinkMatterDevice.generateReactProperty()
            )
        } else if (device.devType == DeviceType.WoHub2.code) {
            // Uses the same cache-or-create steps as the Matter branch, keyed on WoLinkProDevice,
            // then opens Hub2Page in the Hub2 module.
            val physicalDevice = DeviceUtil.getPhysicalDevice(device.uniqueId())
            val any = physicalDevice.getRunAnyValue(RunDataType.WO_DEVICE_PROXY)
            val woHub2Device = try {
                if (WoLinkProDevice::class.java.isInstance(any)) {
                    any as WoLinkProDevice
                } else {
                    null
                }
            } catch (e: Throwable) {
                null
            } ?: run {
                val proxyAny =
                    WoLinkProDevice::class.java.getConstructor(PhysicalDevice::class.java)
                        .newInstance(physicalDevice)
                physicalDevice.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, proxyAny)
                proxyAny
            }
            ARouterUtil.navigateToRN(
                activity,
                "Hub2",
                "Hub2Page",
                woHub2Device.generateReactProperty()
            )
        } else if (device.devType == DeviceType.WoMeter.code || device.devType == DeviceType.WoMeterPlus.code ||
            device.devType == DeviceType.WoIOSensor.code
        ) {
            // Three sensor types share one data screen.
            ARouterUtil.navigation(
                activity,
                "/device/deviceOutdoorSensorData",
                "deviceMac",
                DeviceController.revivificationMac(device.uniqueId())
            )
        } else if (DeviceType.keypadTypes.contains(device.devType)) {
            // Keypads are matched by set membership and routed through ARouter directly, with the
            // raw uniqueId under PARAM_KEYPAD_MAC and no activity passed.
            ARouter.getInstance().build("/device/keypad/detail")
                .withString("PARAM_KEYPAD_MAC", device.uniqueId())
                .navigation()
        } else if (device.devType == DeviceType.WoPlug.code) {
            ARouterUtil.navigation(
                activity,
                "/device/plugSetting",
                "deviceMac",
                device.uniqueId()
            )
        } else if (device.devType == DeviceType.WoPresence.code) {
            ARouterUtil.navigation(
                activity,
                "/device/deviceShowMotionSensor",
                "deviceMac",
                DeviceController.revivificationMac(device.uniqueId())
            )
        } else if (device.devType == DeviceType.WoWaterDetector.code) {
            // Uses the same cache-or-create steps keyed on WoWaterDetectorDevice. Unlike the other
            // two proxy branches, it opens its own detail screen through toDeviceDetail.
            val physicalDevice = DeviceUtil.getPhysicalDevice(device.uniqueId())
            val any = physicalDevice.getRunAnyValue(RunDataType.WO_DEVICE_PROXY)
            val woWaterDetectorDevice = try {
                if (WoWaterDetectorDevice::class.java.isInstance(any)) {
                    any as WoWaterDetectorDevice
                } else {
                    null
                }
            } catch (e: Throwable) {
                null
            } ?: run {
                val proxyAny =
                    WoWaterDetectorDevice::class.java.getConstructor(PhysicalDevice::class.java)
                        .newInstance(physicalDevice)
                physicalDevice.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, proxyAny)
                proxyAny
            }
            woWaterDetectorDevice.toDeviceDetail(activity)
        } else {
            // Any type not matched above, including a DeviceType that has no branch here, shows
            // the app upgrade dialog.
            AppUtil.showAppUpgradeDialog(activity)
        }


    }

}
