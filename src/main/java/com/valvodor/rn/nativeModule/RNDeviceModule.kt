/*
 * Bridges React Native calls to native device operations. Command and delete calls are routed to
 * device-type handlers by the map's "handler" string. Group calls rewrite device metadata, room
 * assignment updates the local database and the room sort order, and firmware upgrade calls start
 * a BLE OTA. Results go back to JavaScript through a Promise or Callback, or as emitted events.
 * The module is also the OTA listener: startOTA stores its promise in a shared field that
 * onSuccess and onFail settle later, and lastTime throttles repeated starts.
 */
package com.valvodor.rn.nativeModule

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.valvodor.common.ext.toJson
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.manager.ActivityManager
import com.valvodor.common.net.BizStatus
import com.valvodor.common.rn.ReactNativeEvent
import androidx.fragment.app.FragmentActivity
import com.valvodor.common.util.NetUtils
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.enums.RoomType
import com.valvodor.connector.service.IAppService
import com.valvodor.connector.service.ISpaceDataService
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.abs.getIotConnected
import com.valvodor.device.abs.internalSetMeta
import com.valvodor.device.abs.isGroup
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.impl.blindtilt.BlindTiltHandler
import com.valvodor.device.impl.common.vm.DeviceViewModel
import com.valvodor.device.impl.thermostat.ThermostatHandler
import com.valvodor.device.impl.vacuum.ui.add.VacuumConnectHelper
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.ota.OTAManager
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.devicemodel.ota.IOTAListener
import com.valvodor.devicemodel.ota.dto.OTAInfo
import com.valvodor.devicemodel.simpleMac
import com.valvodor.space.dto.Room
import com.valvodor.space.repo.RoomRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * JavaScript reaches this module by the name returned from getName. It passes itself to OTAManager
 * so the IOTAListener callbacks below report upgrade progress and outcome.
 */
class RNDeviceModule(val reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext), IOTAListener {

    private val scope: CoroutineScope = MainScope()
    /**
     * This is set only in startOTA after every check passes. If onSuccess or onFail runs before
     * any such call, reading it throws UninitializedPropertyAccessException.
     */
    private lateinit var promise: Promise
    /**
     * Millisecond time of the last startOTA that passed the throttle. It starts at 0, so the first
     * call always passes the 2-second check.
     */
    private var lastTime: Long = 0
    private val TAG = RNDeviceModule::class.java.name

    private var cmdConnectType = CmdConnectType.CMD_BLE

    /**
     * JavaScript looks the module up under this string, not the class name.
     */
    override fun getName(): String {
        return "WoRnDeviceModule"
    }

    //RN send command to nativeModule
    @ReactMethod
    fun controlDevice(data: ReadableMap) {
        Logger.d("controlDevice--data:${data}")
        try {
            // The handler string picks the target handler. A missing key (null) or an unknown
            // value matches no branch, and the call does nothing.
            when (data.getString("handler")) {
                DeviceType.WoBlindTilt.code -> {
                    BlindTiltHandler.dispatch(data)
                }
            }
        } catch (e: Exception) {
            // This variant has no promise, so a failure is only logged and JavaScript gets no
            // result.
            Logger.d(name + "--controlDevice:" + e)
        }
    }

    //RN send command to nativeModule
    @ReactMethod
    fun controlDevicePromise(data: ReadableMap, promise: Promise) {
        Logger.d("controlDevice--data:${data},promise")
        try {
            // If the handler matches no branch, the method returns without settling the promise.
            when (data.getString("handler")) {
                DeviceType.WoBlindTilt.code -> {
                    BlindTiltHandler.dispatch(data, promise)
                }
                DeviceType.WoThermostat.code -> {
                    ThermostatHandler.dispatch(data, promise)
                }
            }
        } catch (e: Exception) {
            Logger.d(name + "--controlDevicePromise:" + e)
            // Any exception thrown by a handler dispatch is passed to JavaScript as the rejection.
            promise.reject(e)
        }
    }

    /** 检查设备升级信息，符合条件时弹出升级弹窗
     */
    @ReactMethod
    fun checkDeviceUpgrade(deviceMac: String) {
        // Runs in a fresh main-thread coroutine because the alerts need the top activity on the UI
        // thread.
        MainScope().launch {
            try {
                val device = DeviceUtil.getDevice(deviceMac)
                // With no top activity, no alert is shown and only a log line is written.
                ActivityManager.getTop()?.let {
                    //根据设备类型（group/single） 获取对应的升级接口
                    val url =
                        if (device?.devType == DeviceType.WoBlindTilt.code && device.isGroup) {
                            "/device/deviceGroupFirmwareInfo"
                        } else {
                            "/device/deviceFirmwareInfo"
                        }
                    // Shows the upgrade alert without requiring a BLE connection. The trailing
                    // lambda then offers the cloud alert for the same device.
                    DeviceUtil.showUpgradeAlertIfNeed(
                        it,
                        device,
                        url,
                        checkBleConnect = false
                    ) {
                        // A null or non-physical device makes this cast throw. The Throwable catch
                        // below absorbs it.
                        DeviceUtil.showCloudAlertIfNeed(
                            it,
                            device as PhysicalDevice
                        )
                    }
                } ?: run {
                    Logger.d("$name checkDeviceUpgrade top activity is null")
                }
            } catch (exception: Throwable) {
                Logger.d("$name checkDeviceUpgrade exception $exception")
            }
        }
    }

    //RN删除设备
    @ReactMethod
    fun deleteDevice(data: ReadableMap, promise: Promise) {
        Logger.d("deleteDevice--data:${data},${promise}")
        try {
            when (data.getString("handler")) {
                DeviceType.WoThermostat.code -> {
                    ThermostatHandler.deleteDevice(data, promise)
                }
            }
        } catch (e: Exception) {
            Logger.d("RNDeviceModule--deleteDevice:" + e)
            promise.reject(e)
        }
    }

    //RN设备分组信息更改实现回调promise
    @ReactMethod
    fun groupInfoChange(data: ReadableMap, promise: Promise) {
        Logger.d("groupInfoChange--data:${data},${promise}")
        try {
            // May be null. It is stored as-is on the first device.
            val groupName = data.getString("groupName")
            val deviceLinks = data.getArray("deviceLinks")

            val deviceList = mutableListOf<PhysicalDevice>()
            val deviceMacStrBuilder = StringBuilder()
            // A missing deviceLinks array throws here, and the catch rejects the promise.
            deviceLinks!!.let {
                for (i in 0 until it.size()) {
                    val deviceMac: String = it.getString(i)
                    // All lookups and casts happen before any setMeta call. An unknown or
                    // non-physical mac therefore rejects the promise before any device is changed.
                    val device = DeviceUtil.getDevice(deviceMac) as PhysicalDevice
                    deviceList.add(device)

                    // Builds one comma-joined string of simplified macs. For example, links
                    // simplifying to m1 and m2 give "m1,m2", and every member stores that same
                    // string.
                    val tempMac = DeviceController.simplifyMac(deviceMac, true)
                    if (i == 0) {
                        deviceMacStrBuilder.append(tempMac)
                    } else {
                        deviceMacStrBuilder.append(",${tempMac}")
                    }
                }

                val deviceMacStr = deviceMacStrBuilder.toString()
                Logger.d("RNDeviceModule linkStr:${deviceMacStr}")

                // The first entry in deviceLinks becomes the master and carries the group name.
                // Every entry gets isGroup = true and the shared link string.
                deviceList.forEachIndexed { index, device ->
                    if (index == 0) {
                        device.setMeta("isMaster", true)
                        device.setMeta("groupName", groupName)
                    } else {
                        device.setMeta("isMaster", false)
                    }
                    device.setMeta("isGroup", true)
                    device.internalSetMeta("deviceLinks", deviceMacStr)
                }
                // The promise resolves before the home refresh is posted on the bus.
                promise.resolve(true)

                //首页设备信息刷新
                LiveDataBus.get().with("homeConfigChangeDbChange").postValue(true)
            }
        } catch (e: Exception) {
            Logger.d("RNDeviceModule--groupInfoChange err:" + e)
            promise.reject(e)
        }
    }

    //RN设备分组取消回调promise
    @ReactMethod
    fun groupUnlinkaged(data: ReadableMap, promise: Promise) {
        Logger.d("groupUnlinkaged--data:${data},${promise}")
        try {
            val allUnlinkedDeviceIds = mutableListOf<String>()
            val deviceLinks = data.getArray("deviceLinks")
            // A missing array throws and the promise is rejected.
            deviceLinks!!.let {
                for (i in 0 until it.size()) {
                    val deviceId: String = it.getString(i)
                    // Devices are modified one by one. If a later lookup or cast throws, earlier
                    // entries stay unlinked and the promise is still rejected.
                    val device = DeviceUtil.getDevice(deviceId) as PhysicalDevice
                    //取消分组
                    device.setMeta("isGroup", false)
                    device.internalSetMeta("deviceLinks", "")

                    val deviceMac = DeviceController.simplifyMac(deviceId)
                    allUnlinkedDeviceIds.add(deviceMac)
                }

                //通知首页配置变化
                IAppService.getInstance()?.notifyHomeConfigChange(true, true)
                // Resolves only after every listed device is unlinked and the home config change
                // has been requested.
                promise.resolve(true)
            }
        } catch (e: Exception) {
            Logger.d("RNDeviceModule--groupUnlinkaged err:" + e)
            promise.reject(e)
        }
    }

    //检查设备是否与hub连接
    @ReactMethod
    fun checkCloudConnectTip(deviceMac: String, callback: Callback) {
        val device = DeviceUtil.getDevice(deviceMac)
        val currentActivity = ActivityManager.getTop()
        // True only when all four hold: the device is a PhysicalDevice, the network is available,
        // cloud service is enabled, and the device is not IoT-connected. An unknown device gives
        // false.
        val showHubDisconnectTip: Boolean =
            device is PhysicalDevice && NetUtils.isNetworkAvailable(currentActivity) &&
                    device.cloudServiceAble && !device.getIotConnected()
        // The callback is invoked once, synchronously, with a map holding the single flag.
        callback.invoke(Arguments.createMap().apply {
            putBoolean("showHubDisconnectTip", showHubDisconnectTip)
        })
    }

    //配网成功后点击确认 把自动连担当对象设置为选择的设备
    private var mVacuumConnectHelper: VacuumConnectHelper? = null

    /**
     * Checks run in order: current activity first, then a non-empty mac, then a device lookup by
     * the simplified mac. Each failure rejects the promise with its own message.
     */
    @ReactMethod
    fun setVacuumConnect(data: ReadableMap, promise: Promise) {
        val deviceMac = data.getString("deviceMac")
        // currentActivity comes from ReactContextBaseJavaModule and is null when no activity is
        // attached.
        val currentActivity: Activity = currentActivity ?: run {
            promise.reject(RuntimeException("currentActivity is null"))
            return
        }
        if (deviceMac.isNullOrEmpty()) {
            promise.reject(RuntimeException("deviceMac is empty"))
            return
        }
        var deviceId: String
        val deviceMacLowerCase = DeviceController.simplifyMac(
            deviceMac, true
        )
        // An unknown mac falls through to the rejection branch below.
        DeviceRepo.loadOnePhysicalDevice(deviceMacLowerCase)?.let {
            deviceId = it.uniqueId()
            // The helper is reused only for the same activity and device; otherwise the old one
            // stops listening and a new one is built for this page and mac.
            if (mVacuumConnectHelper?.let { helper -> helper.activity == currentActivity && helper.mDeviceId == deviceId } != true) {
                mVacuumConnectHelper?.onDestroy()
                // The activity is cast to FragmentActivity, and a mismatch throws out of this
                // method. A null devType is passed as "".
                mVacuumConnectHelper = VacuumConnectHelper(
                    currentActivity as FragmentActivity, it.devType ?: "",
                    true, deviceId, it.devName
                )
                mVacuumConnectHelper?.setUp()
            }
            // Connecting starts on every call, whether the helper was reused or newly built.
            mVacuumConnectHelper?.startConnect()
            promise.resolve(true)
        } ?: run {
            promise.reject(RuntimeException("请求设备信息錯誤： 找不到设备: ${deviceMac}"))
        }
    }

    /**
     * The device may be physical or remote. A remote-only device passes the existence check but
     * skips the database save and the Curtain3 group path.
     */
    @ReactMethod
    fun addDeviceToRoom(deviceMac: String, roomId: String?, promise: Promise) {
        val deviceId = DeviceController.simplifyMac(deviceMac)
        val device = DeviceRepo.loadOnePhysicalDevice(deviceId)

        if (device == null && DeviceRepo.loadOneRemoteDevice(deviceId) == null) {
            promise.reject("error", "Device is null")
            return
        }

        val familyId = FamilyManager.getCurFamilyId()
        // An explicit roomId wins, then the device's stored room. If both are null or empty, the
        // family's room of DEFAULT type is used.
        val targetRoomId = roomId ?: device?.roomID
        val room = if (targetRoomId.isNullOrEmpty()) {
            RoomRepo.loadFamilyRooms(familyId)
                .firstOrNull { it.roomType == RoomType.DEFAULT.code }
        } else {
            RoomRepo.loadRoomFromDb(familyId, targetRoomId)
        }

        if (room == null) {
            promise.reject("error", "Room is null")
            return
        }

        // An AppCompatActivity is needed for ViewModelProvider and lifecycleScope below.
        val activity = currentActivity as? AppCompatActivity
        if (activity == null) {
            promise.reject("error", "Failed to upload, Please try again.")
            return
        }

        // 提前获取必要信息
        val familyRoomModel = ISpaceDataService.getInstance()?.getRoomSortInfo(room.roomID)

        // Without the room's sort info nothing can be uploaded, so the call stops before any local
        // change.
        if (familyRoomModel == null) {
            Logger.d("添加设备：上传设备信息失败，房间信息为空")
            promise.reject("error", "Failed to upload, Please try again.")
            return
        }

        // 针对Curtain3分组设备
        if (device?.deviceType == DeviceType.WoCurtain3.code && device.isGroup) {
            // Curtain3 groups are handed to GroupDeviceUtil, which receives the promise to settle.
            // The local room save below is skipped.
            GroupDeviceUtil().updateGroupDeviceSortInfo(activity, device, room, promise)
            return
        }

        // 本地更新数据库
        device?.let {
            // The room is saved locally before the sort upload, so the database keeps the new room
            // even if the upload later fails.
            it.roomID = room.roomID
            DeviceRepo.saveDeviceToDb(it)
        }

        // The device id goes to the front of the default room's or this room's sort array. A null
        // sort section throws here, and no try/catch in this method handles it.
        if (room.roomType == RoomType.DEFAULT.code) {
            familyRoomModel.sortAllDevice!!.defaultRoom.sortArray.add(0, deviceId)
            ISpaceDataService.getInstance()?.updateRoomSort(
                room.roomID,
                familyRoomModel.sortAllDevice!!.defaultRoom.sortArray
            )
        } else {
            familyRoomModel.sortRoomDevice!!.roomInfo.sortArray.add(0, deviceId)
            ISpaceDataService.getInstance()?.updateRoomSort(
                room.roomID,
                familyRoomModel.sortRoomDevice!!.roomInfo.sortArray
            )
        }

        // 更新设备排序信息
        val deviceViewModel =
            ViewModelProvider(activity)[DeviceViewModel::class.java]
        // Every value emitted by the returned LiveData settles the promise. On success, JavaScript
        // receives {status: "success"} and the home config refresh is requested.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            deviceViewModel.sortRoomDevice(familyRoomModel, room.roomID).observe(activity) {
                if (it == BizStatus.success.code) {
                    MainScope().launch {
                        val map = Arguments.createMap()
                        map.putString("status", "success")
                        promise.resolve(map)
                        IAppService.getInstance()?.notifyHomeConfigChange(true, true)
                    }
                } else {
                    // Any status other than BizStatus.success rejects with the generic upload
                    // message.
                    promise.reject("error", "Failed to upload, Please try again.")
                }
            }
        }
    }

    /**
     * Validation order is mac, url, throttle, then cached device. lastTime is updated before the
     * device lookup, so a call rejected for a missing device still starts the 2-second window.
     */
    @ReactMethod
    fun startOTA(params: ReadableMap, promise: Promise) {
        // Only one OTA promise is kept, so onSuccess and onFail always settle the one from the
        // latest startOTA call that began an upgrade.

        val macStr = params.getString("mac")

        if (macStr.isNullOrEmpty()) {
            Logger.d(TAG, "mac 为空")
            promise.reject("0", "mac 为空")
            return
        }

        val path = params.getString("url")

        if (path.isNullOrEmpty()) {
            Logger.d(TAG, "下载固件包失败，url为空")
            promise.reject("1", "下载固件包失败，url为空")
            return;
        }

        val curTime = System.currentTimeMillis()
        // For example, a call at 10000 ms followed by one at 11500 ms gives 1500 < 2000 and is
        // rejected. A call at 12000 ms passes.
        if ((curTime - lastTime) < 2000) {
            Logger.d(TAG, "2秒内仅可触发一次")
            promise.reject("0", "2秒内仅可触发一次")
            return
        }

        lastTime = curTime

        // The device is looked up by the simpleMac form, but the original macStr is what goes into
        // otaInfo.deviceId.
        val physicalDevice = DeviceUtil.getPhysicalDevice(macStr.simpleMac())

        if (physicalDevice == null) {
            Logger.d(TAG, "无缓存设备")
            promise.reject("0", "无缓存设备")
            return
        }

        val otaInfo = OTAInfo()
        // When deviceType is absent, WoSweeperOrigin is used.
        otaInfo.deviceType = params.getString("deviceType") ?: DeviceType.WoSweeperOrigin.code
        otaInfo.deviceName = physicalDevice.deviceName
        otaInfo.chipSet = params.getInt("chipSet")
        otaInfo.bleOTAUrl = path
        otaInfo.deviceId = macStr
        otaInfo.inOTAMode = params.getBoolean("inOTAMode")
        otaInfo.isAdding = params.getBoolean("isAdding")

        // Replaces any earlier OTA promise. Only the latest one is settled by the listener
        // callbacks.
        this.promise = promise

        if (reactContext != null) {
            // This module is passed as the listener, so the overrides below receive the upgrade's
            // events.
            OTAManager.startBleOTACompat(reactContext, otaInfo, this)
        } else {
            Logger.d(TAG, "ReactContext is null...")
        }
    }

    override fun onDeviceConnecting() {
        Logger.d(TAG, "onDeviceConnecting")
    }

    override fun onDeviceConnected() {
        Logger.d(TAG, "onDeviceConnected")
    }

    override fun onDownloadProgress(progress: Int, total: Int) {
        Logger.d(TAG, "onDownloadProgress - progress:$progress, total:$total")
        val progressMap = Arguments.createMap()
        // Download progress arrives as raw byte counts and is turned into an integer percentage,
        // e.g. progress 512 of total 2048 gives 25; a zero total gives 0.
        progressMap.putInt("progress", if (total > 0) (progress.toLong() * 100 / total).toInt() else 0)
        // Download and upgrade progress share one event name; JavaScript tells them apart by the
        // type field.
        progressMap.putString("type", "download")
        ReactNativeEvent.emitEvent("SWEEPER_STATION_UPGRADE_EVENT", progressMap)
    }

    override fun onProgress(progress: Int, total: Int) {
        Logger.d(TAG, "onProgress - progress:$progress, total:$total")
        val progressMap = Arguments.createMap()
        // Unlike download, upgrade progress is forwarded unchanged and total is only logged.
        progressMap.putInt("progress", progress)
        progressMap.putString("type", "upgrade")
        ReactNativeEvent.emitEvent("SWEEPER_STATION_UPGRADE_EVENT", progressMap)
    }

    override fun onSuccess(otaInfo: OTAInfo, otaType: String) {
        Logger.d(TAG, "onSuccess - otaInfo:${otaInfo.toJson()}, otaType:$otaType")
        // Only otaType "Ble" resolves the promise, with "2". Any other type leaves the promise
        // unsettled.
        if (otaType == "Ble") {
            promise.resolve("2")
        }
    }

    override fun onFail(throwable: Throwable) {
        Logger.d(TAG, "onFail- throwable:${throwable.message}")
        // Messages are read as "code,text". For example, "1,timeout" rejects with code "1" and
        // text "timeout". "0,x", a message with no comma, or a null message falls through to code
        // "0" with the whole message.
        throwable.message?.split(',')?.let {
            if (it.isNotEmpty() && it.size > 1 && it[0] == "1") {
                promise.reject("1", it[1])
                return
            }
        }
        promise.reject("0", throwable.message)
    }
}
