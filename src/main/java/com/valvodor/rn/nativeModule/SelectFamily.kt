/*
 * Moves a device between families: its MAC leaves the outgoing group's sort array and joins the
 * incoming one's, the repository records the new group ID, and home-config and device-info change
 * notices go out before the promise resolves true.
 */
package com.valvodor.rn.nativeModule

import com.facebook.react.bridge.Promise
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.connector.service.IAppService
import com.valvodor.device.dto.moveInfo
import com.valvodor.device.impl.common.vm.DeviceViewModel
import com.valvodor.device.repo.DeviceRepo

internal fun selectFamilyTask(
    deviceViewModel: DeviceViewModel,
    deviceMac: String,
    moveOutInfo: moveInfo,
    moveinInfo: moveInfo,
    deviceType: String,
    promise: Promise

) {
    deviceViewModel.deleteDeviceSortArray(deviceMac, moveOutInfo.groupID)
    deviceViewModel.addDeviceSortArray(deviceMac, moveinInfo.groupID)
    DeviceRepo.updateDeviceGroupInfo(deviceMac, deviceType, moveinInfo.groupID, "")
    IAppService.getInstance()?.notifyHomeConfigChange(true, true)
    LiveDataBus.get().with("updateDeviceBasicInfo").value = true
    promise.resolve(true)
}
