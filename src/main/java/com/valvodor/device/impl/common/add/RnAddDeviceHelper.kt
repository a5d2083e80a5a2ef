/*
 * Shared steps for adding devices from a React Native flow, with results reported through a React
 * Native Promise. saveDevices uploads the list from beforeDeviceSave through DeviceRepo and
 * resolves the target room, either the one given or the family's default. It then hands that room
 * to saveDeviceToLocal and saveSort. saveSort puts the new device first in the room's order, sends
 * that order through DeviceViewModel, and calls toSuccessPage when the server accepts it.
 * Implementers supply the device id, the device list, the local save and the success step.
 */
package com.valvodor.device.impl.common.add

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.WritableMap
import com.valvodor.common.ext.showToast
import com.valvodor.common.logger.Logger
import com.valvodor.common.net.BizStatus
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.enums.RoomType
import com.valvodor.connector.service.IAppService
import com.valvodor.connector.service.ISpaceDataService
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.impl.common.vm.DeviceViewModel
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.ble.BleMsgParser
import com.valvodor.device.repo.DeviceRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

interface RnAddDeviceHelper {

    fun getDeviceId(): String

    fun beforeDeviceSave(): List<DeviceInfo>

    fun saveDeviceToLocal(selectRoomId: Pair<String, RoomType>, promise: Promise)


    /**
     * Returns a one-entry map for the JS side. A content of any type other than String, Boolean or
     * Int, such as a Double, adds nothing and yields an empty map.
     */
    fun assumeCallbackMsg(key: String, content: Any): WritableMap {
        val map = Arguments.createMap()
        when (content) {
            is String -> {
                map.putString(key, content)
            }

            is Boolean -> {
                map.putBoolean(key, content)
            }

            is Int -> {
                map.putInt(key, content)
            }
        }
        return map
    }

    fun toSuccessPage(promise: Promise)

    fun saveDevices(
        activity: AppCompatActivity,
        roomId: String?,
        deviceToken: String? = null,
        promise: Promise
    ) {
        // The work runs on the main thread in the activity's lifecycle scope, so it is cancelled
        // if the activity is destroyed before the upload returns.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            val bizStatus = DeviceRepo.saveDevices(beforeDeviceSave(), deviceToken)
            when (bizStatus) {
                BizStatus.success.code -> {
                    val curFamilyId = FamilyManager.getCurFamilyId()
                    // Without a room id the device goes into the family's default room
                    val selectRoomId: Pair<String?, RoomType?> = if (roomId.isNullOrEmpty()) {
                        val rooms = ISpaceDataService.getInstance()?.getCurRoomsForFamily(curFamilyId)
                        // Plain let (not ?.let) always builds a Pair. A family with no default
                        // room, or no service, gives Pair(null, null), which the check below
                        // rejects.
                        rooms?.firstOrNull { room -> room.roomType.code == RoomType.DEFAULT.code }.let {
                            Pair(it?.roomId, it?.roomType)
                        }
                    } else {
                        ISpaceDataService.getInstance()?.getRoom(
                            curFamilyId,
                            roomId
                        ).let {
                            Pair(it?.roomId, it?.type)
                        }
                    }
                    // A room id that does not match a known room ends up here as well, because
                    // getRoom then yields nulls.
                    if (selectRoomId.first == null || selectRoomId.second == null) {
                        Logger.e("默认房间不存在")
                        promise.reject("error", "Failed to upload, Please try again.")
                        return@launch
                    }
                    val roomInfo = Pair(selectRoomId.first!!, selectRoomId.second!!)
                    // The local save runs before the room order is updated, and both receive the
                    // same promise.
                    saveDeviceToLocal(roomInfo, promise)
                    saveSort(activity, roomInfo, getDeviceId(), promise)
                }

                BizStatus.remarkNameExistError.code -> {
                    // The numeric status code is the message, so the JS side can tell a duplicate
                    // name apart from other failures.
                    promise.reject("error", BizStatus.remarkNameExistError.code.toString())
                }

                else -> {
                    showToast(cn.valvodor.milebex.R.string.something_wrong)
                    promise.reject("error", "Failed to upload, Please try again.")
                }
            }
        }
    }

    fun saveSort(
        activity: AppCompatActivity,
        selectRoomId: Pair<String, RoomType>,
        deviceId: String,
        promise: Promise
    ) {
        val sortInfo =
            ISpaceDataService.getInstance()?.getRoomSortInfo(selectRoomId.first)
        if (sortInfo == null) {
            Logger.d("添加设备：上传设备信息失败，房间信息为空")
            promise.reject("error", "Failed to upload, Please try again.")
        } else {
            // Default rooms keep their order in sortAllDevice.defaultRoom, while other rooms use
            // sortRoomDevice.roomInfo. The !! throws if the part that matches the room type is
            // null.
            if (selectRoomId.second.code == RoomType.DEFAULT.code) {
                val sortDevice = sortInfo.sortAllDevice!!
                // Inserting at index 0 puts the new device first: [a, b] becomes [id, a, b]. The
                // list is changed inside sortInfo, so the later sortRoomDevice call carries the
                // new order.
                sortDevice.defaultRoom.sortArray.add(0, deviceId)
                ISpaceDataService.getInstance()
                    ?.updateRoomSort(selectRoomId.first, sortInfo.sortAllDevice!!.defaultRoom.sortArray)
            } else {
                sortInfo.sortRoomDevice!!.roomInfo.sortArray.add(
                    0,
                    deviceId
                )
                ISpaceDataService.getInstance()?.updateRoomSort(
                    selectRoomId.first,
                    sortInfo.sortRoomDevice!!.roomInfo.sortArray
                )
            }
            val deviceViewModel =
                ViewModelProvider(activity)[DeviceViewModel::class.java]
            val data = deviceViewModel
                .sortRoomDevice(sortInfo, selectRoomId.first)
            // Each value the LiveData emits while the activity is alive either rejects the promise
            // or moves on to the success page. A null value counts as a failure.
            data.observe(activity) { integer ->
                if (integer == null || integer.toInt() != BizStatus.success.code) {
                    promise.reject("error", "Failed to upload, Please try again.")
                } else {
                    IAppService.getInstance()?.notifyHomeConfigChange(true,true)
                    toSuccessPage(promise)
                }
            }
        }
    }

    fun getExistDeviceError(device: IDevice): JSONObject {
        val result = JSONObject()
        // An unknown family name becomes an empty string, so the "home" key is always present.
        val familyNameFromDb =
            ISpaceDataService.getInstance()?.getFamilyNameFromDb(device.groupId) ?: ""
        result.put("home", familyNameFromDb)
        result.put("deviceName", device.devName)
        result.put("message", "${device.devType} is exist")
        return result
    }

    // Both commands are always sent; the device is usable if either reply parses
    suspend fun connectPreCmd(device: PhysicalDevice?): Boolean {
        // A null device throws here, before any command is sent.
        val versionReply = DeviceController.sendBleCmdSync(device!!, CmdGenerator.versionCmd(), false).reply
        val baseInfo = BleMsgParser.parseBaseInfo(device, versionReply)
        val hardwareReply = DeviceController.sendBleCmdSync(device, CmdGenerator.getHardwareVersion(), false).reply
        val hardwareVersion = BleMsgParser.parseHardwareVersion(device, hardwareReply)
        return baseInfo.isNotEmpty() || hardwareVersion.isNotEmpty()
    }
}
