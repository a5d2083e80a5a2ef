/*
 * Moves a device and its first linked device into a chosen room for a React Native caller, and
 * settles the result through the given Promise. The work runs in a MainScope coroutine. Both
 * devices get the new room id and are saved, then each MAC is removed from the sort arrays of the
 * room it was recorded in, and both MACs go to the front of the new room's sort array. The updated
 * sort info is then sent through DeviceViewModel, and the promise resolves only when the observed
 * status equals BizStatus.success.code.
 */
package com.valvodor.rn.nativeModule

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.valvodor.common.logger.Logger
import com.valvodor.common.net.BizStatus
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.enums.RoomType
import com.valvodor.connector.service.IAppService
import com.valvodor.connector.service.ISpaceDataService
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.abs.linkDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.common.vm.DeviceViewModel
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.space.dto.Room
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class GroupDeviceUtil {
    fun updateGroupDeviceSortInfo(
        activity: AppCompatActivity,
        device: IDevice,
        selectedRoom: Room?,
        promise: Promise
    ) {
        // A null room rejects before the coroutine starts, so nothing is written.
        if (selectedRoom == null) {
            promise.reject("error", "Device is null")
            return
        }

        MainScope().launch {
            try {
                val linkedDevice = device.linkDevice
                // Without at least one linked device there is nothing to pair with, so the call
                // rejects before any database write.
                if (linkedDevice.isNullOrEmpty()) {
                    promise.reject("error", "Failed to upload, Please try again.")
                    return@launch
                }
                // Only the first linked device is moved, and any further entries in the list are
                // left untouched.
                val linked = linkedDevice[0]

                // Room ids are saved before the sort info is checked, so a later rejection still
                // leaves both devices saved under the new room.
                device.roomId = selectedRoom.roomID
                DeviceRepo.saveDeviceToDb(device)

                linked.roomId = selectedRoom.roomID
                DeviceRepo.saveDeviceToDb(linked)
                // This is the destination room's sort info, and it is the object changed and
                // submitted below.
                val info = ISpaceDataService.getInstance()?.getRoomSortInfo((selectedRoom.roomID))
                if (info == null) {
                    Logger.d("添加设备：上传设备信息失败，房间信息为空")
                    promise.reject("error", "Failed to upload, Please try again.")
                    return@launch
                }
                // 将设备从以前的房间中删除
                val spaceDataService = ISpaceDataService.getInstance()
                // The old room is found by the simplified MAC within the current family, and the
                // MAC is dropped from both the all-device default list and the per-room list
                // before the trimmed info is saved under that old room id.
                val oldRoomId = spaceDataService?.getRoomIdForMac(
                    DeviceController.simplifyMac(device.uniqueId()),
                    FamilyManager.getCurFamilyId()
                )
                if (spaceDataService != null && oldRoomId != null) {
                    val dto = spaceDataService.getRoomSortInfo(roomId = oldRoomId)
                    dto?.sortAllDevice?.defaultRoom?.sortArray?.remove(DeviceController.simplifyMac(device.uniqueId()))
                    dto?.sortRoomDevice?.roomInfo?.sortArray?.remove(DeviceController.simplifyMac(device.uniqueId()))
                    if (dto != null) {
                        DeviceRepo.saveSort(roomSortInfo = dto, roomId =  oldRoomId)
                    }
                }

                // 将设备从以前的房间中删除
                val oldRoomId2 = spaceDataService?.getRoomIdForMac(
                    DeviceController.simplifyMac(linked.uniqueId()),
                    FamilyManager.getCurFamilyId()
                )
                if (spaceDataService != null && oldRoomId2 != null) {
                    val dto = spaceDataService.getRoomSortInfo(roomId = oldRoomId2)
                    dto?.sortAllDevice?.defaultRoom?.sortArray?.remove(DeviceController.simplifyMac(linked.uniqueId()))
                    dto?.sortRoomDevice?.roomInfo?.sortArray?.remove(DeviceController.simplifyMac(linked.uniqueId()))
                    if (dto != null) {
                        DeviceRepo.saveSort(roomSortInfo = dto, roomId =  oldRoomId2)
                    }
                }
                // 在新的房间中添加
                if (selectedRoom.roomType == RoomType.DEFAULT.code) {
                    info.sortAllDevice!!.defaultRoom.sortArray.add(0, DeviceController.simplifyMac(linked.uniqueId()))
                    info.sortAllDevice!!.defaultRoom.sortArray.add(0, DeviceController.simplifyMac(device.uniqueId()))
                    ISpaceDataService.getInstance()?.updateRoomSort((selectedRoom.roomID), info.sortAllDevice!!.defaultRoom.sortArray)
                } else {
                    info.sortRoomDevice!!.roomInfo.sortArray.add(0, DeviceController.simplifyMac(linked.uniqueId()))
                    info.sortRoomDevice!!.roomInfo.sortArray.add(0, DeviceController.simplifyMac(device.uniqueId()))
                    ISpaceDataService.getInstance()?.updateRoomSort((selectedRoom.roomID), info.sortRoomDevice!!.roomInfo.sortArray)
                }

                // The view model is scoped to the activity, and the observer below is tied to the
                // activity's lifecycle.
                val model = ViewModelProvider(activity).get(DeviceViewModel::class.java)
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    model.sortRoomDevice(info, selectedRoom.roomID).observe(activity) {
                        // A null status, or any code other than BizStatus.success.code, rejects.
                        if (it == null || it != BizStatus.success.code) {
                            promise.reject("error", "Failed to upload, Please try again.")
                        } else {
                            MainScope().launch {
                                val result = Arguments.createMap().apply {
                                    putString("status", "success")
                                }
                                promise.resolve(result)
                                // Home config listeners are notified only after the promise
                                // resolves.
                                IAppService.getInstance()?.notifyHomeConfigChange(true, true)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Exceptions thrown in this coroutine end here as a rejection, but the observer
                // callback runs later and is outside this try.
                e.printStackTrace()
                promise.reject("error", "Failed to upload, Please try again.")
            }
        }
    }
}
