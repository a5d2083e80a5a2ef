/*
 * Handles a picked physical device in the add-curtain flow by navigating to one of two pages,
 * chosen by the activity's isAddSlave flag.
 */
package com.valvodor.device.impl.curtain.ui.activity

import com.valvodor.common.util.ARouterUtil
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController

internal class AddCurtainConfigPageCommonSelect(
    private val activity: AddCurtainActivity
) : (PhysicalDevice) -> Unit {
    override fun invoke(it: PhysicalDevice) {
        // In slave mode masterMac must be set, or the !! throws; the picked device's MAC goes to
        // the group edit page as the slave. Otherwise the add page is reopened for that device
        // with slave and group flags set and request code 11.
        if (activity.isAddSlave) {
            // 去到窗帘分组编辑页面
            ARouterUtil.navigation(
                activity,
                "/device/deviceCurtainGroupEdit",
                "deviceMac",
                activity.masterMac!!,
                "curtainSlaveDeviceMac",
                it.deviceMac
            )
        } else {
            // 以分组从机的方式重新进入添加窗帘页面
            ARouterUtil.navigation(
                activity,
                "/device/deviceAddCurtain",
                "deviceMac",
                DeviceController.revivificationMac(it.deviceMac),
                "curtainAddSlave",
                true,
                "curtainGroup",
                true,
                "selectDeviceReqCode",
                11
            )
        }
    }
}
