/*
 * Moves every device in the set into the room given by moveinInfo, through both the view model and
 * DeviceRepo. It then signals a home config change and sets the updateDeviceBasicInfo bus key.
 * Last, it resolves the React Native promise with true, only after all devices are processed.
 */
package com.valvodor.rn.nativeModule

import com.facebook.react.bridge.Promise
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.dto.RoomPickerData
import com.valvodor.connector.service.IAppService
import com.valvodor.device.dto.moveInfo
import com.valvodor.device.impl.common.vm.DeviceViewModel
import com.valvodor.device.repo.DeviceRepo

suspend fun selectRoomUpdate(
    deviceList: HashSet<IDevice>,
    promise: Promise,
    curRoomList: List<RoomPickerData>,
    roomId: String,
    deviceViewModel: DeviceViewModel,
    moveOutInfo: moveInfo,
    moveinInfo: moveInfo,
    deviceType: String
) {

    deviceList.forEach {
        // The device is removed from the moveOutInfo room only when roomId is one of the current
        // picker rooms; otherwise it is only added. The id list is rebuilt for each device.
        if (curRoomList.map { roomPickerData -> roomPickerData.roomId }.contains(roomId)) {
            deviceViewModel.deleteDeviceForRoom(
                it.uniqueId(),
                moveOutInfo.groupID,
                moveOutInfo.roomID
            )
        }
        deviceViewModel.addDeviceForRoom(
            it.uniqueId(),
            moveinInfo.groupID,
            moveinInfo.roomID
        )
        DeviceRepo.updateDeviceGroupInfo(
            it.uniqueId(),
            deviceType,
            moveinInfo.groupID,
            moveinInfo.roomID
        )
    }
    IAppService.getInstance()?.notifyHomeConfigChange(true, true)
    LiveDataBus.get().with("updateDeviceBasicInfo")
        .setValue(true)
    promise.resolve(true)
}
