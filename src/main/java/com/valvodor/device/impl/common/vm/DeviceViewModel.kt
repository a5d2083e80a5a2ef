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

    private val spaceDataService: ISpaceDataService by lazy { ARouterUtil.navigation("/space/data") as ISpaceDataService }

    /**
     * An empty or null token takes the plain save path; any other token goes to the vacuum save
     * together with the devices. Each call returns a new LiveData that gets exactly one value. If
     * the ViewModel is cleared first, the coroutine is cancelled and no value arrives.
     */
    fun saveDevices(devices: List<DeviceInfo>, deviceToken: String? = null): LiveData<Int> {
        return MutableLiveData<Int>().apply {
            viewModelScope.launch {
                runCatching {
                    if (deviceToken.isNullOrEmpty()) {
                        DeviceRepo.saveDevices(devices)
                    } else {
                        DeviceRepo.saveVaccumDevices(devices, deviceToken)
                    }
                }.onSuccess {
                    value = it
                }.onFailure {
                    // An exception is reported as the failed constant, so observers must tell it
                    // apart from the codes the repo returns.
                    value = failed
                }
            }
        }
    }


    fun saveVacuumDevices(devices: List<DeviceInfo>): LiveData<Int> {
        return MutableLiveData<Int>().apply {
            viewModelScope.launch {
                runCatching {
                    DeviceRepo.saveVaccumDevices(devices)
                }.onSuccess {
                    value = it
                }.onFailure {
                    value = failed
                }
            }
        }
    }

    fun sortRoomDevice(
        roomSortInfo: RoomSortInfo,
        roomId: String,
        roomType: RoomType = RoomType.NORMAL,
    ): LiveData<Int> {
        // Duplicate ids are dropped here, keeping the first occurrence, so [a, b, a, c] becomes
        // [a, b, c]. A null sortArray becomes an empty list. This changes the caller's
        // roomSortInfo in place before the request is sent.
        roomSortInfo.sortAllDevice?.defaultRoom?.apply {
            sortArray = roomSortInfo.sortAllDevice?.defaultRoom?.sortArray?.distinct()?.toMutableList() ?: mutableListOf()
        }
        // Same de-duplication for the room's own order list; both lists are cleaned before the
        // launch, so the repo always receives the cleaned object.
        roomSortInfo.sortRoomDevice?.roomInfo?.apply {
            sortArray = roomSortInfo.sortRoomDevice?.roomInfo?.sortArray?.distinct()?.toMutableList() ?: mutableListOf()
        }
        return MutableLiveData<Int>().apply {
            viewModelScope.launch {
                runCatching {
                    DeviceRepo.sortRoomDevice(roomType, roomSortInfo, roomId = roomId)
                }.onSuccess {
                    value = it
                }.onFailure {
                    value = failed
                }
            }
        }
    }


    fun deleteDevices(devices: List<IDevice>): LiveData<Boolean> {
        return MutableLiveData<Boolean>().apply {
            viewModelScope.launch {
                runCatching {
                    DeviceRepo.batchDeleteDevices(devices)
                }.onSuccess {
                    value = it
                }.onFailure {
                    // An exception counts as a failed delete.
                    value = java.lang.Boolean.FALSE
                }
            }
        }
    }

    fun moveDeviceForRoom(changeRoomInfo: ChangeRoomInfo): LiveData<Int> {
        return MutableLiveData<Int>().apply {
            viewModelScope.launch {
                runCatching {
                    DeviceRepo.moveDevice(changeRoomInfo)
                }.onSuccess {
                    value = it
                }.onFailure {
                    value = failed
                }
            }
        }
    }

    fun setDeviceStatusLog(deviceLog: DeviceLog): LiveData<Int> {
        return MutableLiveData<Int>().apply {
            viewModelScope.launch {
                runCatching {
                    DeviceRepo.setDeviceStatusLog(deviceLog)
                }.onSuccess {
                    value = it
                }.onFailure {
                    value = failed
                }
            }
        }
    }

    fun updateBleVersion(deviceBleVersion: DeviceBleVersion): LiveData<Boolean> {
        return MutableLiveData<Boolean>().apply {
            viewModelScope.launch {
                runCatching {
                    DeviceRepo.updateBleVersionInfo(deviceBleVersion)
                }.onSuccess {
                    // The repo's return value is ignored; finishing without an exception is what
                    // counts as success.
                    value = true
                }.onFailure {
                    value = false
                }
            }
        }
    }

    /**
     * The service is looked up on every call; when navigation yields null, the result is null
     * instead of throwing.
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
     * Runs when collected and emits a single list, empty when the service cannot be resolved.
     */
    fun getFamilyListSimpleInfo(): Flow<List<HomePickerData>> = flow {
        val service = ARouterUtil.navigation("/space/data") as ISpaceDataService?
        emit(service?.getFamilyListSimple() ?: emptyList())
    }

    /**
     * Silently does nothing when the service cannot be resolved; the same holds for the three
     * add/delete methods below.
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

    fun updateDeviceV3(infoList: List<DeviceInfo>): LiveData<Boolean> {
        return MutableLiveData<Boolean>().apply {
            viewModelScope.launch {
                runCatching {
                    DeviceRepo.updateDeviceV3(infoList)
                }.onSuccess {
                    // True only for the success code; any other returned code, or an exception,
                    // gives false.
                    value = it == BizStatus.success.code
                }.onFailure {
                    value = false
                }

            }
        }
    }

    /**
     * Returns true only when the repo reports the success code; any exception is logged and turned
     * into false. A null info is still sent as a one-element list.
     */
    suspend fun updateDeviceV3(info: DeviceInfo?): Boolean {
        return try {
            val code = DeviceRepo.updateDeviceV3(listOf(info))
            if (code == BizStatus.success.code) {
                // Only WoHand devices get this extra step. After a successful update their
                // supportCmd is copied into the stored physical device so later reads match the
                // server.
                if (info?.deviceDetail?.deviceType == DeviceType.WoHand.code) {
                    val physicalDevice: PhysicalDevice? =
                        info.deviceMac?.let { DeviceRepo.findUserPhysicalDevice(it) }
                    if (physicalDevice != null) {
                        // A missing supportCmd becomes an empty list rather than leaving the old
                        // commands in place. The same list instance is given to both the stored
                        // and the cached device.
                        val supportCmd = info.deviceDetail?.supportCmd?.toMutableList() ?: mutableListOf()
                        physicalDevice.supportCmd = supportCmd
                        DeviceRepo.saveDeviceToDb(physicalDevice)
                        // keep the cached in-memory device in sync with the saved one
                        val device = DeviceUtil.getDevice(physicalDevice.deviceMac)
                        if (device is PhysicalDevice) device.supportCmd = supportCmd
                    }
                }
                code == BizStatus.success.code
            } else
                code == BizStatus.success.code
        } catch (e: Exception) {
            Logger.e("更新设备信息:${e.message}")
            e.printStackTrace()
            false
        }
    }

    fun editDeviceV3(infoList: List<DeviceInfo>): LiveData<Int> {
        return MutableLiveData<Int>().apply {
            viewModelScope.launch {
                runCatching {
                    DeviceRepo.updateDeviceV3(infoList)
                }.onSuccess {
                    value = it
                }.onFailure {
                    value = failed
                }
            }
        }
    }

    fun updateDeviceV3(jsonObject: JSONArray): LiveData<Boolean> {
        return MutableLiveData<Boolean>().apply {
            viewModelScope.launch {
                with(
                    runCatching {
                        DeviceRepo.updateDeviceV3(jsonObject)
                    }
                ) {
                    // Only whether the call threw decides the result here; unlike the list
                    // overload, the returned value is not compared with the success code.
                    if (isSuccess) value = true
                    else value = false
                }
            }
        }
    }

    fun getDeviceExecLogFromNet(req: DeviceLogReq): LiveData<List<DeviceExecLog>> {
        return MutableLiveData<List<DeviceExecLog>>().apply {
            viewModelScope.launch {
                runCatching {
                    DeviceRepo.getDeviceLogFromNet(req)
                }.onSuccess {
                    value = it
                }.onFailure {
                    // Failure is delivered as null, so observers must handle a null list as well
                    // as an empty one.
                    value = null
                }
            }
        }
    }

    fun getMotionSensorLog(sensorGetLog: SensorGetLog): LiveData<List<MotionSceneServiceLog>> {
        return MutableLiveData<List<MotionSceneServiceLog>>().apply {
            viewModelScope.launch {
                runCatching {
                    ExtraDataRepo.getMotionSensorList(sensorGetLog)
                }.onSuccess {
                    value = it
                }.onFailure {
                    value = null
                }
            }
        }
    }

    fun getContactSensorLog(sensorGetLog: SensorGetLog): LiveData<List<MotionSceneServiceLog>> {
        return MutableLiveData<List<MotionSceneServiceLog>>().apply {
            viewModelScope.launch {
                runCatching {
                    ExtraDataRepo.getContactSensorList(sensorGetLog)
                }.onSuccess {
                    value = it
                }.onFailure {
                    value = null
                }
            }
        }
    }

    fun getStripColorInfo(stripModeColorInfo: StripModeColorInfo): LiveData<List<SceneColorLump>> {
        return MutableLiveData<List<SceneColorLump>>().apply {
            viewModelScope.launch {
                runCatching {
                    ExtraDataRepo.getStripColorInfoList(stripModeColorInfo)
                }.onSuccess {
                    value = it
                }.onFailure {
                    value = null
                }
            }
        }
    }

    fun updateStripColorInfo(stripModeColorInfo: StripModeColorInfo): LiveData<Boolean> {
        return MutableLiveData<Boolean>().apply {
            viewModelScope.launch {
                runCatching {
                    ExtraDataRepo.updateStripColorInfo(stripModeColorInfo)
                }.onSuccess {
                    value = it
                }.onFailure {
                    value = false
                }
            }
        }
    }

    fun updateFavoriteColor(lightColorBean: LightColorBean): LiveData<Boolean> {
        return MutableLiveData<Boolean>().apply {
            viewModelScope.launch {
                runCatching {
                    ExtraDataRepo.updateFavoriteColor2(lightColorBean)
                }.onSuccess {
                    value = it
                }.onFailure {
                    value = false
                }
            }
        }
    }

    fun deleteLightSchedule(scheduleInfo: ScheduleInfo): LiveData<Boolean> {
        return MutableLiveData<Boolean>().apply {
            viewModelScope.launch {
                runCatching {
                    DeviceRepo.deleteLightSchedule(scheduleInfo)
                }.onSuccess {
                    value = it
                }.onFailure {
                    value = false
                }
            }
        }
    }

    fun updateLightSchedule(updateScheduleInfo: UpdateScheduleInfo): LiveData<Boolean> {
        return MutableLiveData<Boolean>().apply {
            viewModelScope.launch {
                runCatching {
                    DeviceRepo.updateLightSchedule2(updateScheduleInfo)
                }.onSuccess {
                    value = it
                }.onFailure {
                    value = false
                }
            }
        }
    }

    fun updateLightSchedule(updateScheduleDetail: UpdateScheduleDetail): LiveData<Boolean> {
        return MutableLiveData<Boolean>().apply {
            viewModelScope.launch {
                runCatching {
                    DeviceRepo.updateLightSchedule(updateScheduleDetail)
                }.onSuccess {
                    value = it
                }.onFailure {
                    value = false
                }
            }
        }
    }

    fun createDeviceSchedule(createScheduleDetail: CreateScheduleDetail): LiveData<Boolean> {
        return MutableLiveData<Boolean>().apply {
            viewModelScope.launch {
                runCatching {
                    DeviceRepo.createDeviceScheduleForLight(createScheduleDetail)
                }.onSuccess {
                    value = it
                }.onFailure {
                    value = false
                }
            }
        }
    }

    fun getLightSchedule(getScheduleInfo: GetScheduleInfo): LiveData<List<StripScheduleBean>> {
        return MutableLiveData<List<StripScheduleBean>>().apply {
            viewModelScope.launch {
                runCatching {
                    DeviceRepo.getLightSchedule(getScheduleInfo)
                }.onSuccess {
                    value = it
                }.onFailure {
                    value = null
                }
            }
        }
    }

    /**
     * Runs on the calling thread with no coroutine. When isCeiling is true the ceiling log is
     * loaded and useParentId has no effect.
     */
    fun getDeviceExecLogFromDb(deviceID: String, useParentId: Boolean, isCeiling: Boolean = false): List<DeviceExecLog> {
        return if (!isCeiling) {
            ExtraDataRepo.loadDeviceExecLog(deviceID, useParentId)
        } else {
            return ExtraDataRepo.loadCeilingExecLog(deviceID)
        }
    }

    fun getDeviceFaq(deviceType: String): LiveData<DeviceFaqVO> {
        return MutableLiveData<DeviceFaqVO>().apply {
            viewModelScope.launch {
                runCatching {
                    DeviceRepo.getDeviceFaq(deviceType)
                }.onSuccess {
                    value = it
                }.onFailure {
                    value = null
                }
            }
        }
    }

    fun updateCamList(camIdFourBean: CamIdFourBean): LiveData<Boolean> {
        return MutableLiveData<Boolean>().apply {
            viewModelScope.launch {
                runCatching {
                    DeviceRepo.updateCamFourList(camIdFourBean)
                }.onSuccess {
                    value = it
                }.onFailure {
                    value = false
                }
            }
        }
    }

    fun getCamFourList(familySomeInfo: FamilySomeInfo): MutableLiveData<CamIdFourBean> {
        return MutableLiveData<CamIdFourBean>().apply {
            viewModelScope.launch {
                runCatching {
                    DeviceRepo.getCamFourList(familySomeInfo)
                }.onSuccess {
                    value = it
                }.onFailure {
                    value = null
                }
            }
        }
    }

    fun queryKit(mac: String): MutableLiveData<KitQueryResp> {
        return MutableLiveData<KitQueryResp>().apply {
            viewModelScope.launch {
                runCatching {
                    DeviceRepo.queryKit(mac)
                }.onSuccess {
                    value = it
                }.onFailure {
                    value = null
                }
            }
        }
    }

    //请求OTA版本信息
    fun getForceOTABleWifiVersion(activity: Activity, deviceType: String, deviceMac: String) {
        // Any failure is swallowed and the result is discarded; callers get no signal either way.
        viewModelScope.launch {
            runCatching {
                DeviceRepo.getForceOTABleWifiVersion(activity, deviceType, deviceMac)
            }
        }
    }

    /**
     * 机器人是否绑定账号的查询
     */
    fun queryUnbindUser(deviceID: String, deviceType: String) {
        viewModelScope.launch {
            try {
                // Set with value rather than postValue because viewModelScope runs on the main
                // thread. The finally block clears it on success, error or exception alike.
                loadingState.value = true
                val req = UnbindUserReq(deviceID, deviceType)
                val resp = DeviceRepo.queryUnbindUser(req)
                if (resp.isSuccessBiz()) {
                    val userName = resp.body.userName
                    // A missing user name is sent as an empty string together with the response's
                    // status code, so observers always get a non-null name.
                    stateLiveData.postValue(StateBean(userName ?: "", resp.statusCode))

                } else {
                    // A non-success business status and a thrown exception both post the same
                    // defaultError.
                    stateLiveData.postValue(defaultError)
                }
            } catch (e: Exception) {
                stateLiveData.postValue(defaultError)
            } finally {
                loadingState.value = false
            }
        }
    }

    companion object {
        const val nameRepeat = 120
        /**
         * The value the Int-returning methods above set when the repo call throws.
         */
        const val failed = 190
    }
}
