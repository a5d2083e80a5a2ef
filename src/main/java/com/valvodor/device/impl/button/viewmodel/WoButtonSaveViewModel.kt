/*
 * Adds a button device to the current family. `addDevice` runs the steps in a fixed order inside
 * `launchUI`: key setup for encrypted devices, two hardware reads, building a `DeviceInfo`,
 * uploading it, writing the fields back onto the local device, saving it to the database, and
 * putting it first in the chosen room's sort order. The UI sees a loading, success or error flag
 * through `EasyState`. Any throw from any step skips the steps after it and turns into the posted
 * error.
 */
package com.valvodor.device.impl.button.viewmodel

import com.valvodor.common.logger.Logger
import com.valvodor.common.util.UserUtil
import com.valvodor.connector.dto.RoomPickerData
import com.valvodor.connector.dto.RoomSortInfo
import com.valvodor.connector.enums.RoomType
import com.valvodor.connector.service.ISpaceDataService
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.control.DeviceController
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.impl.button.device.WoButtonDevice
import com.valvodor.device.impl.button.usecase.WoButtonGetBaseInfoCase
import com.valvodor.device.impl.button.usecase.WoButtonGetHardwareVersionCase
import com.valvodor.device.impl.button.usecase.WoButtonInitKeyCase
import com.valvodor.device.impl.keypad.usecase.KeypadUploadCase
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.usecase.ApiError
import com.valvodor.device.usecase.toUseCaseError
import com.valvodor.device.viewmodel.BaseViewModel
import com.valvodor.device.viewmodel.EasyState

class WoButtonSaveViewModel : BaseViewModel<EasyState>() {
    private val uploadCase = KeypadUploadCase()
    private val baseInfoCase = WoButtonGetBaseInfoCase()
    private val hardwareVersionCase = WoButtonGetHardwareVersionCase()
    private val initKeyCase = WoButtonInitKeyCase()

    override fun defaultState() = EasyState()

    fun addDevice(woButton: WoButtonDevice, name: String, selectedRoom: RoomPickerData?) {
        launchUI {
            try {
                // Clears both success and error before starting, so an earlier result is not shown
                // while this run is loading.
                postState { it.copy(loading = true, success = false, error = null) }
                if (woButton.isEncrypt) {
                    // Runs only for encrypted devices, and always before the base info and
                    // hardware version reads.
                    initKeyCase.execute(woButton)
                }
                val info = getDeviceInfo(woButton, name)
                uploadDevice(woButton, info)
                updateDevice(woButton, info, selectedRoom)
                postState { it.copy(loading = false, success = true) }
            } catch (e: Throwable) {
                Logger.d("WoButton", "addDevice error:$e")
                postState { it.copy(loading = false, error = e.toUseCaseError()) }
            }
        }
    }

    private suspend fun getDeviceInfo(woButton: WoButtonDevice, name: String): DeviceInfo {
        // Both reads finish before the device is converted, so the `bleVersion` and
        // `hardwareVersion` copied into `info` below are read after these calls.
        baseInfoCase.execute(woButton)
        hardwareVersionCase.execute(woButton)
        val info = DeviceUtil.deviceInfoFrom(woButton.device)
        info.apply {
            deviceMac = DeviceController.simplifyMac(woButton.uniqueId())
            lockMac = ""
            deviceName = name
            bleVersion = woButton.device.bleVersion
            hardwareVersion = woButton.device.hardwareVersion
            cloudServiceAble = false
            groupID = FamilyManager.getCurFamilyId()
            platforms = listOf("Alexa", "IFTTT", "GoogleHome")
            userID = UserUtil.getUserId()
            isMaster = false
        }
        return info
    }

    private suspend fun uploadDevice(woButton: WoButtonDevice, deviceInfo: DeviceInfo) {
        Logger.d("WoButton uploadDevice")
        uploadCase.execute(KeypadUploadCase.Params(deviceInfo, ""))
    }

    private suspend fun updateDevice(
        woButton: WoButtonDevice,
        deviceInfo: DeviceInfo,
        selectedRoom: RoomPickerData?
    ) {
        Logger.d("Keypad updateDevice")
        woButton.device.apply {
            // These `!!` reads rely on `getDeviceInfo` having filled each field. A null family id
            // or user id from there throws here, and `addDevice` catches it as an error.
            groupID = deviceInfo.groupID!!
            // With no room picked, the device is stored with an empty room id, and `saveToRoom`
            // then does nothing.
            roomID = selectedRoom?.roomId ?: run { "" }
            ownerUserID = deviceInfo.userID!!
            uId = deviceInfo.userID!!
            deviceName = deviceInfo.deviceName!!
            bleVersion = deviceInfo.bleVersion!!
            hardwareVersion = deviceInfo.hardwareVersion!!
            cloudServiceAble = deviceInfo.cloudServiceAble!!
            DeviceRepo.saveDeviceToDb(this)
            // If the space service instance is null, the device is only saved locally and in the
            // upload, not added to its device list.
            ISpaceDataService.getInstance()?.addToAllDevice(uniqueId(), groupID)
        }
        saveToRoom(woButton, selectedRoom)
    }

    private suspend fun saveToRoom(woButton: WoButtonDevice, selectedRoom: RoomPickerData?) {
        val mac = DeviceController.simplifyMac(woButton.uniqueId())
        val spaceService = ISpaceDataService.getInstance()
        // Nothing is sorted when there is no selected room or the service returns no sort info for
        // that room.
        selectedRoom?.let {
            spaceService?.getRoomSortInfo(it.roomId)?.let { roomSortInfo ->
                if (it.roomType == RoomType.DEFAULT) {
                    roomSortInfo.sortAllDevice!!.defaultRoom.sortArray.add(0, mac)
                    spaceService.updateRoomSort(
                        it.roomId,
                        roomSortInfo.sortAllDevice!!.defaultRoom.sortArray
                    )
                } else {
                    // 除默认房间、所有外的房间
                    roomSortInfo.sortRoomDevice!!.roomInfo.sortArray.add(0, mac)
                    spaceService.updateRoomSort(
                        it.roomId,
                        roomSortInfo.sortRoomDevice!!.roomInfo.sortArray
                    )
                }
                // Removes duplicates and saves the edited sort info remotely. A failure there
                // throws out of `addDevice`'s try block.
                sortRoomDevice(roomSortInfo, it.roomId)
            }
        }
    }

    suspend fun sortRoomDevice(roomSortInfo: RoomSortInfo, roomId: String) {
        val defaultRoom = roomSortInfo.sortAllDevice?.defaultRoom
        val roomInfo = roomSortInfo.sortRoomDevice?.roomInfo
        defaultRoom?.let {
            // `distinct` keeps the first occurrence, so a mac that was already in the list keeps
            // the new front position: [mac, a, mac] becomes [mac, a].
            it.sortArray =
                roomSortInfo.sortAllDevice?.defaultRoom?.sortArray?.distinct()?.toMutableList()
                    ?: mutableListOf()
        }
        roomInfo?.let {
            it.sortArray =
                roomSortInfo.sortRoomDevice?.roomInfo?.sortArray?.distinct()?.toMutableList()
                    ?: mutableListOf()
        }
        val response = DeviceRepo.saveSort(roomSortInfo, roomId)
        if (response.isSuccessBiz()) {
        } else {
            // Turns a failed business response into an `ApiError` carrying the response's status
            // code and message.
            throw ApiError(response.statusCode, response.message)
        }
    }
}
