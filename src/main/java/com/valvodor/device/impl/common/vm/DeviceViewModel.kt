/*
 * Exposes device operations to the UI. Most public methods create a fresh MutableLiveData and
 * launch a coroutine in viewModelScope that hands it to a task, action or helper. They return it
 * at once so the caller can observe the single result. Family, room and sort-array lookups instead
 * run synchronously against the space data service, found through ARouter at "/space/data". The
 * suspend updateDeviceV3 overload pushes one device to DeviceRepo and, for WoHand devices, copies
 * its supported commands into both the stored and the cached physical device. queryUnbindUser
 * reports through the shared loading and state LiveData rather than a returned one.
 */
package com.valvodor.device.impl.common.vm

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSONArray
import com.valvodor.common.logger.Logger
import com.valvodor.common.net.BizStatus
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.viewmodel.BaseViewModel
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.dto.FamilySomeInfo
import com.valvodor.connector.dto.HomePickerData
import com.valvodor.connector.dto.RoomPickerData
import com.valvodor.connector.dto.RoomSortInfo
import com.valvodor.connector.enums.RoomType
import com.valvodor.connector.service.ISpaceDataService
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.dto.ChangeRoomInfo
import com.valvodor.device.dto.DeviceBleVersion
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.dto.DeviceLog
import com.valvodor.device.dto.DeviceLogReq
import com.valvodor.device.dto.UnbindUserReq
import com.valvodor.device.impl.camshare.bean.CamIdFourBean
import com.valvodor.device.impl.motionsensor.bean.MotionSceneServiceLog
import com.valvodor.device.impl.motionsensor.bean.SensorGetLog
import com.valvodor.device.impl.striplight.bean.CreateScheduleDetail
import com.valvodor.device.impl.striplight.bean.GetScheduleInfo
import com.valvodor.device.impl.striplight.bean.LightColorBean
import com.valvodor.device.impl.striplight.bean.ScheduleInfo
import com.valvodor.device.impl.striplight.bean.StripModeColorInfo
import com.valvodor.device.impl.striplight.bean.StripScheduleBean
import com.valvodor.device.impl.striplight.bean.UpdateScheduleDetail
import com.valvodor.device.impl.striplight.bean.UpdateScheduleInfo
import com.valvodor.device.impl.striplight.data.SceneColorLump
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.repo.ExtraDataRepo
import com.valvodor.device.repo.data.DeviceExecLog
import com.valvodor.device.repo.data.DeviceFaqVO
import com.valvodor.device.repo.data.KitQueryResp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class DeviceViewModel : BaseViewModel() {

    /**
     * Resolved once, on first access, and then reused. The cast is to a non-null type, so a null
     * navigation result throws at that first access. The lookup helpers below do not use this
     * property: they navigate again on every call with a nullable cast.
     */
    internal val spaceDataService: ISpaceDataService by lazy { ARouterUtil.navigation("/space/data") as ISpaceDataService }

    /**
     * A null token sends no deviceToken header. Each call returns a new LiveData that gets exactly
     * one value. If the ViewModel is cleared first, the coroutine is cancelled and no value arrives.
     */
    fun saveDevices(devices: List<DeviceInfo>, deviceToken: String? = null): LiveData<Int> {
        return MutableLiveData<Int>().apply {
            viewModelScope.launch { SaveDevicesTask(devices, this@apply, deviceToken).execute() }
        }
    }


    /**
     * Same pattern as saveDevices but through the vacuum-specific task, and with no device token
     * parameter.
     */
    fun saveVacuumDevices(devices: List<DeviceInfo>): LiveData<Int> {
        return MutableLiveData<Int>().apply {
            viewModelScope.launch { SaveVacuumDevicesTask(devices, this@apply).execute() }
        }
    }

    /**
     * The sort arrays inside roomSortInfo are deduplicated in place before the task starts, so the
     * caller's object is changed too; roomType defaults to NORMAL.
     */
    fun sortRoomDevice(
        roomSortInfo: RoomSortInfo,
        roomId: String,
        roomType: RoomType = RoomType.NORMAL,
    ): LiveData<Int> {
        // distinct keeps the first occurrence and its order: [a, b, a, c] becomes [a, b, c]. A
        // null sortArray becomes an empty mutable list. If defaultRoom itself is null, the block
        // is skipped and nothing is set.
        roomSortInfo.sortAllDevice?.defaultRoom?.apply {
            sortArray = roomSortInfo.sortAllDevice?.defaultRoom?.sortArray?.distinct()?.toMutableList() ?: mutableListOf()
        }
        // Same deduplication for the room being sorted, so each device MAC is sent once per list.
        roomSortInfo.sortRoomDevice?.roomInfo?.apply {
            sortArray = roomSortInfo.sortRoomDevice?.roomInfo?.sortArray?.distinct()?.toMutableList() ?: mutableListOf()
        }
        return MutableLiveData<Int>().apply {
            viewModelScope.launch { SortRoomDeviceTask(roomType, roomSortInfo, this@apply, roomId).execute() }
        }
    }


    /**
     * The two-argument deleteDevices overload receives this LiveData and is responsible for
     * posting the Boolean outcome into it.
     */
    fun deleteDevices(devices: List<IDevice>): LiveData<Boolean> {
        return MutableLiveData<Boolean>().apply {
            viewModelScope.launch { deleteDevices(devices, this@apply) }
        }
    }

    /**
     * The room change is described entirely by changeRoomInfo; the Int posted back is a status
     * code, not a count.
     */
    fun moveDeviceForRoom(changeRoomInfo: ChangeRoomInfo): LiveData<Int> {
        return MutableLiveData<Int>().apply {
            viewModelScope.launch { moveDeviceForRoom(this@apply, changeRoomInfo) }
        }
    }

    fun setDeviceStatusLog(deviceLog: DeviceLog): LiveData<Int> {
        return MutableLiveData<Int>().apply {
            viewModelScope.launch { SetDeviceStatusLogTask(this@apply, deviceLog).execute() }
        }
    }

    /**
     * Completes with a Boolean rather than a status code.
     */
    fun updateBleVersion(deviceBleVersion: DeviceBleVersion): LiveData<Boolean> {
        return MutableLiveData<Boolean>().apply {
            viewModelScope.launch { UpdateBleVersionTask(this@apply, deviceBleVersion).execute() }
        }
    }

    /**
     * These lookups are synchronous and may run on the calling thread. When navigation yields no
     * service, the getters return null, not an empty value.
     */
    fun getFamilyName(familyId: String): String? {
        val service = ARouterUtil.navigation("/space/data") as ISpaceDataService?
        return service?.getFamilyNameFromDb(familyId)
    }

    fun getRoomName(familyId: String, roomId: String): String? {
        val service = ARouterUtil.navigation("/space/data") as ISpaceDataService?
        return service?.getRoomNameFromDb(familyId, roomId)
    }

    fun getAllFamilyList(): List<HomePickerData>? {
        val service = ARouterUtil.navigation("/space/data") as ISpaceDataService?
        return service?.getFamilyListFromDb()
    }

    /**
     * Runs when collected and emits a single list of the families that are not shared.
     */
    fun getFamilyListSimpleInfo(): Flow<List<HomePickerData>> = flow { emitFamilyListSimpleInfo() }

    /**
     * Like the three mutators after it, this does nothing at all when the service cannot be
     * resolved, and there is no result to tell the caller.
     */
    fun deleteDeviceSortArray(deviceMac: String, familyId: String) {
        val service = ARouterUtil.navigation("/space/data") as ISpaceDataService?
        service?.deleteDeviceSortArray(deviceMac, familyId)
    }

    fun addDeviceSortArray(deviceMac: String, familyId: String) {
        val service = ARouterUtil.navigation("/space/data") as ISpaceDataService?
        service?.addDeviceSortArray(deviceMac, familyId)
    }

    fun deleteDeviceForRoom(deviceMac: String, familyId: String, roomId: String) {
        val service = ARouterUtil.navigation("/space/data") as ISpaceDataService?
        service?.deleteDeviceForRoom(deviceMac, familyId, roomId)
    }

    fun addDeviceForRoom(deviceMac: String, familyId: String, roomId: String) {
        val service = ARouterUtil.navigation("/space/data") as ISpaceDataService?
        service?.addDeviceForRoom(deviceMac, familyId, roomId)
    }

    fun getCurRoomsForFamily(familyId: String): List<RoomPickerData>? {
        val service = ARouterUtil.navigation("/space/data") as ISpaceDataService?
        return service?.getCurRoomsForFamily(familyId)
    }

    /**
     * Sends the whole list in one action; compare the suspend overload below, which handles a
     * single device.
     */
    fun updateDeviceV3(infoList: List<DeviceInfo>): LiveData<Boolean> {
        return MutableLiveData<Boolean>().apply {
            viewModelScope.launch { UpdateDeviceV3Action(this@apply, infoList).run() }
        }
    }

    /**
     * Returns true only when the repo reports the success code; any exception is logged and turned
     * into false; a null info ends there too.
     */
    suspend fun updateDeviceV3(info: DeviceInfo?): Boolean {
        return try {
            // A null info makes !! throw here; the catch below turns that into false, so the repo
            // is never called.
            val code = DeviceRepo.updateDeviceV3(listOf(info!!))
            if (code == BizStatus.success.code) {
                // The extra sync runs only for WoHand devices, and only after the server update
                // succeeded.
                if (info?.deviceDetail?.deviceType == DeviceType.WoHand.code) {
                    val physicalDevice: PhysicalDevice? =
                        info.deviceMac?.let { DeviceRepo.findUserPhysicalDevice(it) }
                    if (physicalDevice != null) {
                        // A null supportCmd from the detail becomes an empty list, so the stored
                        // device loses its previous commands rather than keeping them.
                        val supportCmd = info.deviceDetail?.supportCmd?.toMutableList() ?: mutableListOf()
                        physicalDevice.supportCmd = supportCmd
                        // The database copy is written first; the cached device is then given the
                        // same list instance.
                        DeviceRepo.saveDeviceToDb(physicalDevice)
                        // keep the cached in-memory device in sync with the saved one
                        val device = DeviceUtil.getDevice(physicalDevice.deviceMac)
                        if (device is PhysicalDevice) device.supportCmd = supportCmd
                    }
                }
                // Reached only on success, so this evaluates to true; the else branch yields false
                // for any other code.
                code == BizStatus.success.code
            } else
                code == BizStatus.success.code
        } catch (e: Exception) {
            Logger.e("更新设备信息:${e.message}")
            e.printStackTrace()
            false
        }
    }

    /**
     * Unlike updateDeviceV3, this edit path posts an Int status code rather than a Boolean.
     */
    fun editDeviceV3(infoList: List<DeviceInfo>): LiveData<Int> {
        return MutableLiveData<Int>().apply {
            viewModelScope.launch { editDeviceV3(this@apply, infoList) }
        }
    }

    /**
     * Overload taking a raw fastjson JSONArray; the array is passed to the action untouched.
     */
    fun updateDeviceV3(jsonObject: JSONArray): LiveData<Boolean> {
        return MutableLiveData<Boolean>().apply {
            viewModelScope.launch { UpdateDeviceV3JsonAction(this@apply, jsonObject).run() }
        }
    }

    /**
     * Network counterpart of getDeviceExecLogFromDb, which returns its list synchronously.
     */
    fun getDeviceExecLogFromNet(req: DeviceLogReq): LiveData<List<DeviceExecLog>> {
        return MutableLiveData<List<DeviceExecLog>>().apply {
            viewModelScope.launch { loadDeviceExecLogFromNet(req, this@apply) }
        }
    }

    fun getMotionSensorLog(sensorGetLog: SensorGetLog): LiveData<List<MotionSceneServiceLog>> {
        return MutableLiveData<List<MotionSceneServiceLog>>().apply {
            viewModelScope.launch { getMotionSensorLog(sensorGetLog, this@apply) }
        }
    }

    /**
     * Uses the same SensorGetLog request and result type as the motion sensor log, through a
     * separate loader.
     */
    fun getContactSensorLog(sensorGetLog: SensorGetLog): LiveData<List<MotionSceneServiceLog>> {
        return MutableLiveData<List<MotionSceneServiceLog>>().apply {
            viewModelScope.launch { loadContactSensorLog(sensorGetLog, this@apply) }
        }
    }

    /**
     * Completes with the colour lumps for the strip mode named in stripModeColorInfo.
     */
    fun getStripColorInfo(stripModeColorInfo: StripModeColorInfo): LiveData<List<SceneColorLump>> {
        return MutableLiveData<List<SceneColorLump>>().apply {
            viewModelScope.launch { getStripColorInfo(stripModeColorInfo, this@apply) }
        }
    }

    fun updateStripColorInfo(stripModeColorInfo: StripModeColorInfo): LiveData<Boolean> {
        return MutableLiveData<Boolean>().apply {
            viewModelScope.launch { UpdateStripColorInfoAction(stripModeColorInfo, this@apply).run() }
        }
    }

    fun updateFavoriteColor(lightColorBean: LightColorBean): LiveData<Boolean> {
        return MutableLiveData<Boolean>().apply {
            viewModelScope.launch { UpdateFavoriteColorAction(lightColorBean, this@apply).run() }
        }
    }

    fun deleteLightSchedule(scheduleInfo: ScheduleInfo): LiveData<Boolean> {
        return MutableLiveData<Boolean>().apply {
            viewModelScope.launch { deleteLightSchedule(scheduleInfo, this@apply) }
        }
    }

    /**
     * Two overloads share this name; the argument type chooses between the schedule-info and
     * schedule-detail actions.
     */
    fun updateLightSchedule(updateScheduleInfo: UpdateScheduleInfo): LiveData<Boolean> {
        return MutableLiveData<Boolean>().apply {
            viewModelScope.launch { UpdateLightScheduleAction(updateScheduleInfo, this@apply).run() }
        }
    }

    fun updateLightSchedule(updateScheduleDetail: UpdateScheduleDetail): LiveData<Boolean> {
        return MutableLiveData<Boolean>().apply {
            viewModelScope.launch { UpdateLightScheduleDetailAction(updateScheduleDetail, this@apply).run() }
        }
    }

    fun createDeviceSchedule(createScheduleDetail: CreateScheduleDetail): LiveData<Boolean> {
        return MutableLiveData<Boolean>().apply {
            viewModelScope.launch { createDeviceSchedule(createScheduleDetail, this@apply) }
        }
    }

    /**
     * Completes with the schedules that match the request in getScheduleInfo.
     */
    fun getLightSchedule(getScheduleInfo: GetScheduleInfo): LiveData<List<StripScheduleBean>> {
        return MutableLiveData<List<StripScheduleBean>>().apply {
            viewModelScope.launch { getLightSchedule(getScheduleInfo, this@apply) }
        }
    }

    /**
     * A ceiling device is read through loadCeilingExecLog with the id alone, so useParentId has no
     * effect when isCeiling is true.
     */
    fun getDeviceExecLogFromDb(deviceID: String, useParentId: Boolean, isCeiling: Boolean = false): List<DeviceExecLog> {
        return if (!isCeiling) {
            ExtraDataRepo.loadDeviceExecLog(deviceID, useParentId)
        } else {
            return ExtraDataRepo.loadCeilingExecLog(deviceID)
        }
    }

    /**
     * The FAQ is looked up by device type string only.
     */
    fun getDeviceFaq(deviceType: String): LiveData<DeviceFaqVO> {
        return MutableLiveData<DeviceFaqVO>().apply {
            viewModelScope.launch { loadDeviceFaq(deviceType, this@apply) }
        }
    }

    /**
     * Posts a Boolean once the camera list from camIdFourBean has been handled by the task.
     */
    fun updateCamList(camIdFourBean: CamIdFourBean): LiveData<Boolean> {
        return MutableLiveData<Boolean>().apply {
            viewModelScope.launch { UpdateCamListTask(camIdFourBean, this@apply).execute() }
        }
    }

    /**
     * Returns the mutable type, so callers can also post into the same LiveData.
     */
    fun getCamFourList(familySomeInfo: FamilySomeInfo): MutableLiveData<CamIdFourBean> {
        return MutableLiveData<CamIdFourBean>().apply {
            viewModelScope.launch { getCamFourList(familySomeInfo, this@apply) }
        }
    }

    /**
     * Also returns the mutable type; the kit query is keyed by mac alone.
     */
    fun queryKit(mac: String): MutableLiveData<KitQueryResp> {
        return MutableLiveData<KitQueryResp>().apply {
            viewModelScope.launch { queryKit(mac, this@apply) }
        }
    }

    //请求OTA版本信息
    fun getForceOTABleWifiVersion(activity: Activity, deviceType: String, deviceMac: String) {
        viewModelScope.launch {
            runCatching {
                getForceOTABleWifiVersion(activity, deviceType, deviceMac)
            }
        }
    }

    /**
     * 机器人是否绑定账号的查询
     */
    fun queryUnbindUser(deviceID: String, deviceType: String) {
        // viewModelScope runs on the main dispatcher, which is why loadingState can be set with
        // value here rather than postValue.
        viewModelScope.launch {
            try {
                loadingState.value = true
                val req = UnbindUserReq(deviceID, deviceType)
                val resp = DeviceRepo.queryUnbindUser(req)
                // On success, a null userName is posted as an empty string along with the response
                // status code.
                if (resp.isSuccessBiz()) {
                    val userName = resp.body.userName
                    stateLiveData.postValue(StateBean(userName ?: "", resp.statusCode))

                } else {
                    stateLiveData.postValue(defaultError)
                }
            } catch (e: Exception) {
                stateLiveData.postValue(defaultError)
            } finally {
                // Runs on success, failure and exception alike, so the loading indicator is always
                // cleared.
                loadingState.value = false
            }
        }
    }

    companion object {
        const val nameRepeat = 120
        const val failed = 190
    }
}
