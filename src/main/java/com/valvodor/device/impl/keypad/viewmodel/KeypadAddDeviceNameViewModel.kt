/*
 * Pairs a keypad with the app and saves it locally. addDevice runs each step in order inside
 * launchUI. First it writes an initial key to the keypad. Then it reads the keypad's base info
 * into a DeviceInfo and uploads that with the token returned by the key step. Next it copies the
 * uploaded fields onto the local device, saves it and puts it at the front of the chosen room's
 * order. Last it deletes logs and may turn off an alert. State goes from loading to success, or to
 * an error made from any Throwable thrown along the way.
 */
package com.valvodor.device.impl.keypad.viewmodel

import com.valvodor.common.logger.Logger
import com.valvodor.common.util.UserUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.dto.RoomPickerData
import com.valvodor.connector.dto.RoomSortInfo
import com.valvodor.connector.enums.RoomType
import com.valvodor.connector.service.ISpaceDataService
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.impl.keypad.dto.WoKeypadDevice
import com.valvodor.device.impl.keypad.usecase.KeypadDeleteLogCase
import com.valvodor.device.impl.keypad.usecase.KeypadGetBaseInfoCase
import com.valvodor.device.impl.keypad.usecase.KeypadInitKeyCase
import com.valvodor.device.impl.keypad.usecase.KeypadSecurityCase
import com.valvodor.device.impl.keypad.usecase.KeypadUploadCase
import com.valvodor.device.impl.keypad.utils.KeypadUtils
import com.valvodor.device.impl.lock.dto.LockMKResp
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.usecase.ApiError
import com.valvodor.device.usecase.toUseCaseError
import com.valvodor.device.viewmodel.BaseViewModel
import com.valvodor.device.viewmodel.EasyState

class KeypadAddDeviceNameViewModel : BaseViewModel<EasyState>() {

    private val initKeyCase = KeypadInitKeyCase()
    private val securityCase = KeypadSecurityCase()
    /**
     * The base info use case is given the same securityCase instance this class holds, so the two
     * share it.
     */
    private val baseInfoCase = KeypadGetBaseInfoCase(securityCase)
    private val uploadCase = KeypadUploadCase()
    private val deleteLogCase = KeypadDeleteLogCase()

    override fun defaultState(): EasyState {
        return EasyState()
    }

    // true if some lock in the family has no keypad bound yet
    fun hasLocks(): Boolean =
        DeviceRepo.loadPhysicalsInFamily(
            DeviceType.WoLock
        ).filter {
            // Any keypadMac that is missing falls back to "", and isNullOrBlank also treats null
            // as unbound.
            val keypadMac = it.getMeta("keypadMac", "")
            keypadMac.isNullOrBlank()
        }.isNotEmpty()

    fun addDevice(woKeypad: WoKeypadDevice, name: String, selectedRoom: RoomPickerData?) {
        launchUI {
            try {
                // Setting success back to false stops an earlier success from showing while a new
                // attempt loads. Any earlier error is left as it is.
                postState { it.copy(loading = true, success = false) }
                // init key
                val mkResp = setInitKeyToKeypad(woKeypad.device)
                // get device attrs
                val keypadInfo = getKeypadBaseInfo(woKeypad.device, name)
                // upload device
                uploadDevice(keypadInfo, mkResp.token)
                // update device
                updateDevice(woKeypad, keypadInfo, selectedRoom)

                // Log deletion only starts after the upload and local save. If it throws, the
                // state still shows an error even though the device was already registered.
                deleteLogCase.execute(woKeypad.uniqueId())

                KeypadUtils.disableAlertIfNeed(woKeypad)

                postState { it.copy(loading = false, success = true) }
            } catch (t: Throwable) {
                Logger.error("Keypad addDevice", t)
                postState { it.copy(loading = false, error = t.toUseCaseError()) }
            }
        }
    }

    private suspend fun setInitKeyToKeypad(device: IDevice): LockMKResp {
        Logger.d("Keypad initKey", device.uniqueId())
        return initKeyCase.execute(device)
    }

    private suspend fun getKeypadBaseInfo(keypad: IDevice, name: String): DeviceInfo {
        Logger.d("Keypad getKeypadBaseInfo")
        val baseInfoResp = baseInfoCase.execute(keypad)
        // Starts from DeviceUtil.deviceInfoFrom and overrides fields. The keypad is marked with an
        // empty lockMac, cloud service off and isMaster false.
        return DeviceUtil.deviceInfoFrom(keypad).apply {
            deviceMac = DeviceController.simplifyMac(keypad.uniqueId())
            lockMac = ""
            deviceName = name
            bleVersion = baseInfoResp.bleVersion
            hardwareVersion = baseInfoResp.hardwareVersion
            cloudServiceAble = false
            groupID = FamilyManager.getCurFamilyId()
            platforms = listOf(
                "Alexa",
                "IFTTT",
                "GoogleHome",
            )
            userID = UserUtil.getUserId()
            isMaster = false
            // If deviceDetail is null, the fingerprint model is never recorded.
            deviceDetail?.model = if (baseInfoResp.hasFingerprint) "fingerprint" else ""
        }
    }

    private suspend fun uploadDevice(deviceInfo: DeviceInfo, deviceToken: String) {
        Logger.d("Keypad uploadDevice")
        uploadCase.execute(KeypadUploadCase.Params(deviceInfo, deviceToken))
    }

    private suspend fun updateDevice(woKeypad: WoKeypadDevice, keypadInfo: DeviceInfo, selectedRoom: RoomPickerData?) {
        Logger.d("Keypad updateDevice")
        woKeypad.device.apply {
            // Each !! relies on getKeypadBaseInfo having filled the field. If
            // FamilyManager.getCurFamilyId gave null, the exception goes to the catch in
            // addDevice.
            groupID = keypadInfo.groupID!!
            // With no room selected, roomID is stored as an empty string.
            roomID = selectedRoom?.roomId ?: ""
            ownerUserID = keypadInfo.userID!!
            uId = keypadInfo.userID!!
            deviceName = keypadInfo.deviceName!!
            bleVersion = keypadInfo.bleVersion!!
            hardwareVersion = keypadInfo.hardwareVersion!!
            cloudServiceAble = keypadInfo.cloudServiceAble!!
            DeviceRepo.saveDeviceToDb(this)
            ISpaceDataService.getInstance()?.apply {
                addToAllDevice(uniqueId(), groupID)
            }
        }
        saveToRoom(woKeypad, selectedRoom)
    }

    /**
     * Returns quietly, with no error, when the space service, the selected room or its sort info
     * is missing.
     */
    private suspend fun saveToRoom(woKeypad: WoKeypadDevice, selectedRoom: RoomPickerData?) {
        val simpleMac = DeviceController.simplifyMac(woKeypad.uniqueId())
        val spaceDataService = ISpaceDataService.getInstance() ?: return
        selectedRoom ?: return
        val roomSortInfo = spaceDataService.getRoomSortInfo(selectedRoom.roomId) ?: return
        // DEFAULT rooms keep their order in sortAllDevice.defaultRoom and other rooms in
        // sortRoomDevice.roomInfo. Adding the MAC at index 0 puts the new keypad first.
        if (selectedRoom.roomType == RoomType.DEFAULT) {
            roomSortInfo.sortAllDevice!!.defaultRoom.sortArray.add(0, simpleMac)
            spaceDataService.updateRoomSort(selectedRoom.roomId, roomSortInfo.sortAllDevice!!.defaultRoom.sortArray)
        } else {
            roomSortInfo.sortRoomDevice!!.roomInfo.sortArray.add(0, simpleMac)
            spaceDataService.updateRoomSort(selectedRoom.roomId, roomSortInfo.sortRoomDevice!!.roomInfo.sortArray)
        }
        sortRoomDevice(roomSortInfo, selectedRoom.roomId)
    }

    /**
     * distinct keeps the first occurrence of each MAC, so a MAC that was already further down is
     * dropped there. For example, [K, A, K] becomes [K, A], and the keypad just inserted stays at
     * the front. A missing list is replaced with an empty one.
     */
    suspend fun sortRoomDevice(roomSortInfo: RoomSortInfo, roomId: String) {
        roomSortInfo.sortAllDevice?.defaultRoom?.sortArray = roomSortInfo.sortAllDevice?.defaultRoom?.sortArray?.distinct()?.toMutableList() ?: mutableListOf()

        roomSortInfo.sortRoomDevice?.roomInfo?.sortArray = roomSortInfo.sortRoomDevice?.roomInfo?.sortArray?.distinct()?.toMutableList() ?: mutableListOf()

        // A result that is not a business success becomes an ApiError with its status code and
        // message, which reaches the catch in addDevice.
        DeviceRepo.saveSort(roomSortInfo, roomId).apply {
            if (!isSuccessBiz()) {
                throw ApiError(statusCode, message)
            }
        }
    }
}
