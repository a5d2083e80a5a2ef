/*
 * Bridges the Android app to React Native screens: JavaScript calls each method and gets its
 * answer through the Promise it passes. Plain getters settle the promise at once on the calling
 * thread, while work that goes to repositories or ViewModels is started in a coroutine (a
 * MainScope, or the current activity's lifecycleScope), and the promise is handed to the matching
 * Task function to settle. Most device and room methods need the current activity to be an
 * AppCompatActivity, because DeviceViewModel and RoomViewModel are taken from it, and they reject
 * with code "-1" when it is not. getDeviceInfoMap is the shared projection from a device to a JS
 * map holding only the requested keys, used by the single-device and list queries, and
 * updateDeviceInfo picks one kind of change per call from the keys it finds.
 */
package com.valvodor.rn.nativeModule

import android.text.TextUtils

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import cn.valvodor.milebex.R

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.google.gson.Gson
import com.valvodor.common.CommonApp
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.ext.toObject
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.manager.ActivityManager
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.DarkModeUtils
import com.valvodor.common.util.DateUtils
import com.valvodor.common.util.FormatType
import com.valvodor.common.util.gson
import com.valvodor.common.util.LocaleUtil
import com.valvodor.common.util.NetUtils
import com.valvodor.common.util.UserUtil
import com.valvodor.common.util.VibrateUtils
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.dto.RoomPickerData
import com.valvodor.connector.dto.toWritableArray
import com.valvodor.connector.dto.toWritableMap
import com.valvodor.connector.enums.RoomType
import com.valvodor.connector.partition.PartitionManager
import com.valvodor.connector.service.IAppService
import com.valvodor.connector.service.ISpaceDataService
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.connector.util.mapToiOSType
import com.valvodor.device.abs.getBleScanned
import com.valvodor.device.abs.getGroupName
import com.valvodor.device.abs.getLinkDevice
import com.valvodor.device.abs.internalGetMeta
import com.valvodor.device.abs.internalSetMeta
import com.valvodor.device.abs.isGroup
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.abs.type.RemoteDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.dto.moveInfo
import com.valvodor.device.impl.blindtilt.dto.toWoBlindTiltDevice
import com.valvodor.device.impl.camshare.utils.ShareCamUtil
import com.valvodor.device.impl.common.vm.DeviceViewModel
import com.valvodor.device.impl.keypad.dto.WoKeypadDevice
import com.valvodor.device.impl.kvs.util.KvsCamUtils
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.ota.OTAManager
import com.valvodor.device.protocol.security.base.DeviceCTRCipher
import com.valvodor.device.protocol.security.base.DeviceKeyStore
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.rn.ReactContainerActivity
import com.valvodor.device.scene.data.Scene
import com.valvodor.device.util.BotDataStore
import com.valvodor.device.util.LocationWifiManager
import com.valvodor.devicemodel.core.DeviceCacheManager
import com.valvodor.devicemodel.simpleMac
import com.valvodor.rn.utils.RnOperateUtils
import com.valvodor.space.dto.Family
import com.valvodor.space.dto.RoomNameInfo
import com.valvodor.space.repo.RoomRepo
import com.valvodor.space.vm.RoomViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONObject

/**
 * reactContext is kept as a property because getWifiSSID reads the Wi-Fi name through it, and it
 * is also passed on to the React base class.
 */
class WoPropertyModule(val reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {
    override fun getName(): String {
        // React Native exposes the module to JavaScript under this name, so renaming it breaks
        // every JS caller.
        return "WoPropertyModule"
    }

    @ReactMethod
    fun getLanguageCode(promise: Promise) {
        // The device locale is turned into a BCP 47 tag and then into the server's language code
        // by LocaleUtil, so JS gets the server form rather than the raw Android tag.
        promise.resolve(LocaleUtil.lang2ServerLang(LocaleUtil.locale.toLanguageTag()))
    }

    @ReactMethod
    fun getDarkModeCode(promise: Promise) {
        promise.resolve(if (DarkModeUtils.isDarkMode()) "dark" else "light")
    }

    @ReactMethod
    fun getCountryCode(promise: Promise) {
        promise.resolve(LocaleUtil.getCountryIso(CommonApp.instance))
    }

    @ReactMethod
    fun getUserInfo(readableArray: ReadableArray, promise: Promise) {
        Logger.d("ReactMethod getUserInfo")
        // The IO dispatcher keeps the user lookup off the bridge thread; getUserInfoTask receives
        // the promise and is the only place it is settled.
        MainScope().launch(Dispatchers.IO) {
            getUserInfoTask(readableArray, promise)
        }
    }

    @ReactMethod
    fun getData(params: ReadableMap, promise: Promise) {
        MainScope().launch(Dispatchers.IO) {
            getDataTask(params, promise)
        }
    }

    @ReactMethod
    fun saveData(params: ReadableMap, promise: Promise) {
        MainScope().launch(Dispatchers.IO) {
            saveDataTask(params, promise)
        }
    }

    @ReactMethod
    fun getDeviceRemote(deviceMac: String, promise: Promise) {
        val remoteList =
            DeviceRepo.loadRemoteWithParentHubMac(DeviceController.revivificationMac(deviceMac, true))
        promise.resolve(Gson().toJson(remoteList))
    }

    @ReactMethod
    fun getDeviceScene(promise: Promise) {
        val devScenes: MutableList<Scene> = ArrayList()
        // Only manual scenes are kept: if the database holds three scenes and one is manual, JS
        // gets a JSON array with that one scene.
        DeviceRepo.loadSceneDataFromDb().forEach {
            if (it.isManual) {
                devScenes.add(it)
            }
        }
        promise.resolve(Gson().toJson(devScenes))
    }

    @ReactMethod
    fun removeDevice(
        deviceMac: String,
        promise: Promise
    ) {
        val act = currentActivity as? AppCompatActivity ?: return promise.reject("-1", "currentActivity is null")
        val device = DeviceUtil.getDevice(deviceMac) ?: return
        // ViewModelProvider scoped to the activity returns the activity's existing
        // DeviceViewModel, so the removal runs on the same instance that activity's other users
        // share.
        val deviceViewModel = ViewModelProvider(act)[DeviceViewModel::class.java]
        act.lifecycleScope.launch(Dispatchers.Main) {
            removeDeviceTask(deviceViewModel, device, act, promise)
        }
    }

    @ReactMethod
    fun retrieveBigDataInBundle(promise: Promise) {
        // Large payloads are passed through ARouterUtil's memory store under "RNBigObjectParams"
        // instead of through the bridge arguments; when nothing is stored JS gets an empty string.
        val memData = ARouterUtil.getMemData("RNBigObjectParams") as String?
        promise.resolve(memData ?: "")
    }

    @ReactMethod
    fun exitBundle() {
        currentActivity?.finish()
    }

    @ReactMethod
    fun exitBundle2Home() {
        // If the main index screen is already in the back stack, everything above it is finished;
        // otherwise a new main index screen is opened.
        if (ActivityManager.checkActivities("/app/mainIndex")) {
            ActivityManager.finishToActivity("/app/mainIndex")
        } else {
            ARouterUtil.navigation("/app/mainIndex")
        }
    }

    @ReactMethod
    fun getDeviceInfo(params: ReadableMap, keys: ReadableArray, promise: Promise) {
        val act = currentActivity as? AppCompatActivity ?: return promise.reject("-1", "currentActivity is null")
        val mac = params.getString("deviceMac")
        val energyId = params.getString("remoteID")
        // At least one identifier is needed, and remoteID wins when both are given, so
        // {deviceMac:"A", remoteID:"7"} looks up remote device 7.
        if (energyId.isNullOrEmpty() && mac.isNullOrEmpty()) {
            return promise.reject("-1", "参数错误")
        }
        val device = if (!energyId.isNullOrEmpty()) {
            DeviceRepo.loadOneRemoteDevice(energyId)
        } else {
            // mac is non-empty here, because the case where both identifiers are empty was
            // rejected above.
            DeviceController.loadPhysicalDeviceByMac(mac!!)
        }
        if (device == null) {
            promise.reject(RuntimeException("请求设备信息： $keys 找不到设备: $mac | $energyId"))
            return
        }
        promise.resolve(getDeviceInfoMap(act, keys, device))
    }

    @ReactMethod
    fun getDeviceListByType(deviceTypes: ReadableArray, keys: ReadableArray, promise: Promise) {
        val act = currentActivity as? AppCompatActivity ?: return promise.reject("-1", "currentActivity is null")
        // Entries that are not strings are dropped, and the remaining codes are spread into the
        // vararg filter, so ["WoHand", 3] queries only "WoHand".
        val types = deviceTypes.toArrayList().filterIsInstance<String>().toTypedArray()
        val devices = DeviceRepo.loadPhysicalsInFamily(deviceTypeCode = *types)
        val array = Arguments.createArray()
        devices.forEach {
            array.pushMap(getDeviceInfoMap(act, keys, it))
        }
        promise.resolve(array)
    }

    @ReactMethod
    fun getDeviceListByGroupID(params: ReadableMap, keys: ReadableArray, promise: Promise) {
        val act = currentActivity as? AppCompatActivity ?: return promise.reject("-1", "currentActivity is null")
        val groupId = params.getString("groupID")
        // An absent or empty groupID returns every device, and a given one returns only that
        // family's devices.
        val devices = if (groupId.isNullOrEmpty()) {
            DeviceRepo.getAllDevices()
        } else {
            DeviceRepo.getAllInFamily(groupId)
        }.toMutableList()
        // The list is passed through DeviceUtil.deviceAttachCache before mapping, which is why it
        // is copied into a MutableList first.
        DeviceUtil.deviceAttachCache(devices)
        val array = Arguments.createArray()
        devices.forEach {
            array.pushMap(getDeviceInfoMap(act, keys, it))
        }
        promise.resolve(array)
    }

    /**
     * Builds a map holding only the keys JS asked for, in the order asked; unknown keys are
     * skipped, and keys that only apply to physical devices are simply left out for other devices,
     * while "ota" and "code" get "" instead.
     */
    private fun getDeviceInfoMap(
        act: AppCompatActivity,
        keys: ReadableArray,
        device: IDevice
    ): WritableMap {
        // The list methods call this once per device, but ViewModelProvider hands back the same
        // activity-scoped instance each time.
        val deviceViewModel = ViewModelProvider(act)[DeviceViewModel::class.java]
        val isPhysical = device is PhysicalDevice
        val physical = device as? PhysicalDevice
        val rsp = Arguments.createMap()
        for (i in 0 until keys.size()) {
            val key = keys.getString(i)
            when (key) {
                "role" -> {
                    // A device with no group is reported with the owner role; otherwise the user's
                    // role in that family is looked up, and both go through mapToiOSType before
                    // being stored as an Int.
                    if (device.groupId.isNullOrEmpty()) {
                        rsp.putInt(key, FamilyRole.ONWNER.mapToiOSType())
                    } else {
                        rsp.putInt(
                            key,
                            RoomRepo.getUserFamilyRole(device.groupId, UserUtil.userId).mapToiOSType()
                        )
                    }
                }
                "groupID" -> rsp.putString(key, device.groupId)
                "deviceMac" -> rsp.putString(key, device.uniqueId())
                "deviceName" -> rsp.putString(key, device.devName)
                "deviceType" -> rsp.putString(key, device.devType)
                "groupName" -> {
                    // An empty family name falls back to the localized default home name.
                    val groupName = deviceViewModel.getFamilyName(device.groupId)
                    if (!TextUtils.isEmpty(groupName)) {
                        rsp.putString(key, groupName)
                    } else {
                        rsp.putString(key, resIdToString(R.string.home_default_name))
                    }
                }
                "roomName" -> {
                    var roomId = ""
                    // The room ID is read from the concrete type; an IDevice that is neither
                    // physical nor remote is looked up with "".
                    if (isPhysical) {
                        roomId = physical!!.roomID
                    } else if (device is RemoteDevice) {
                        roomId = device.roomID
                    }
                    val roomName = deviceViewModel.getRoomName(device.groupId, roomId)
                    if (!TextUtils.isEmpty(roomName)) {
                        rsp.putString(key, roomName)
                    } else {
                        // When no room name is found, the localized "all devices" label is sent
                        // instead of an empty string.
                        rsp.putString(key, resIdToString(R.string.home_room_all_devices))
                    }
                }
                "roomId" -> RnOperateUtils.getCurRoomId(device, key, rsp)
                "isScanned" -> {
                    // For types in DeviceType.dmTypes the flag is the cached property with id "65"
                    // when that value is a Boolean, and false when it is missing or of another
                    // type; other devices use getBleScanned.
                    if (DeviceType.dmTypes.contains(device.devType)) {
                        rsp.putBoolean(
                            key,
                            DeviceCacheManager.getProperty(
                                device.uniqueId(),
                                "65"
                            )?.value as? Boolean
                                ?: false
                        )
                    } else {
                        rsp.putBoolean(key, device.getBleScanned())
                    }
                }
                "secretKey" -> rsp.putString(key, BotDataStore.getPassword(device.uniqueId()))
                "subTopic" -> physical?.let { rsp.putString(key, it.subTopic) }
                "pubTopic" -> physical?.let { rsp.putString(key, it.pubTopic) }
                "sn" -> physical?.let { rsp.putString(key, it.mSn) }
                "ota" -> {
                    if (isPhysical) {
                        // The OTA check result is sent as a JSON string; devices that are not
                        // physical get "".
                        val ota = OTAManager.checkOTA(device as PhysicalDevice)
                        rsp.putString(key, gson.toJson(ota))
                    } else {
                        rsp.putString(key, "")
                    }
                }
                "code" -> {
                    if (device is RemoteDevice) {
                        // A remote's code text must be a JSON array, since it is parsed with
                        // JSONArray and sent as a native array; JSONArray throws when it is not.
                        rsp.putArray(key, JSONArray(device.code).toWritableArray())
                    } else {
                        rsp.putString(key, "")
                    }
                }
                "bleVersion" -> physical?.bleVersion?.also { rsp.putInt(key, it) }
                "wifiVersion" -> if (isPhysical) rsp.putInt(key, (physical as PhysicalDevice).wifiVersion)
                "botRegion" -> rsp.putInt(key, PartitionManager.getRegionType(device).cmd)
                "deviceGroupName" -> physical?.let { rsp.putString(key, it.getGroupName()) }
                "deviceModel" -> physical?.apply {
                    // The model number comes from device meta, with 0 when it is unset.
                    rsp.putInt(key, getMeta("deviceModel", 0) ?: 0)
                }
                "cloudServiceAble" -> physical?.apply {
                    rsp.putBoolean(key, cloudServiceAble)
                }
                "sdStatus" -> physical?.apply {
                    // Tuya cameras report SD status through ShareCamUtil and others through
                    // KvsCamUtils; true is sent as 1 and false as 5.
                    val isSdStatus = if (DeviceType.tuyaCameras.contains(deviceType)) {
                        ShareCamUtil.getTySdStatus(uniqueId())
                    } else {
                        KvsCamUtils.getKvsSdStatus(uniqueId())
                    }
                    val sdStatus = if (isSdStatus) 1 else 5
                    rsp.putInt(key, sdStatus)
                }
                "cpu_version" -> {
                    // Only KVS cameras read cpuVersion from meta; all other devices report 0.
                    if (DeviceType.kvsCameras.contains(device.devType)) {
                        rsp.putInt(key, device.internalGetMeta("cpuVersion", 0) ?: 0)
                    } else {
                        rsp.putInt(key, 0)
                    }
                }
                "deviceIsGroupForServer" -> physical?.apply {
                    rsp.putBoolean(key, isGroup())
                }
                "lockMac" -> {
                    // Only WoKeypad and WoKeypadTouch physical devices get lockMac, read through
                    // the WoKeypadDevice wrapper; for others the key is absent.
                    if (isPhysical && (device.devType == DeviceType.WoKeypad.code || device.devType == DeviceType.WoKeypadTouch.code)) {
                        val lockMac = WoKeypadDevice(device as PhysicalDevice).lockMac
                        rsp.putString(key, lockMac)
                    }
                }
                "deviceHubSignalList" -> {
                    physical?.also {
                        val hubSignalListArray = JSONArray()
                        // hubDevices holds pairs of hub MAC and signal; they are ordered by
                        // DeviceInfoMapDescendingComparator and each becomes {deviceMac: simpleMac
                        // of the hub, signal}.
                        it.hubDevices.sortedWith(DeviceInfoMapDescendingComparator<Any>())
                            .map { hd ->
                                JSONObject().also { item ->
                                    item.put("deviceMac", hd.first.simpleMac())
                                    item.put("signal", hd.second)
                                }
                            }
                            .forEach {
                                hubSignalListArray.put(it)
                            }
                        rsp.putArray(key, hubSignalListArray.toWritableArray())
                    }
                }
                "subDevices" -> physical?.subDevices?.also { subDeves ->
                    rsp.putArray(key, JSONArray(subDeves.map { it.uniqueId() }).toWritableArray())
                }
                "iotConnect" -> {
                    // For dmTypes the cached property with id "66" counts as connected only when
                    // it is the Int 1, so 0, a missing value or a non-Int value gives false; other
                    // devices read the WO_IOT_CONNECTED run data.
                    if (DeviceType.dmTypes.contains(device.devType)) {
                        rsp.putBoolean(
                            key,
                            (DeviceCacheManager.getProperty(device.uniqueId(), "66")?.value as? Int
                                ?: 0) == 1
                        )
                    } else {
                        rsp.putBoolean(
                            key,
                            device.getRunBoolValue(RunDataType.WO_IOT_CONNECTED)
                        )
                    }
                }
            }
        }
        return rsp
    }

    /**
     * Applies one change per call, testing keys in the fixed order below; the first match wins, so
     * params holding both deviceName and roomId only rename the device.
     */
    @ReactMethod
    fun updateDeviceInfo(deviceMac: String, params: ReadableMap, promise: Promise) {
        val act = currentActivity as? AppCompatActivity ?: return promise.reject("-1", "currentActivity is null")
        val device = DeviceUtil.getDevice(deviceMac) ?: return
        val deviceViewModel = ViewModelProvider(act)[DeviceViewModel::class.java]
        // Renaming is accepted only for physical devices; remotes are rejected with "device
        // error".
        if (!params.getString("deviceName").isNullOrEmpty()) {
            if (device !is PhysicalDevice) {
                promise.reject("-1", "device error")
                return
            }
            val name = params.getString("deviceName")!!
            updatePhysicalDeviceName(act, name, promise, device)
        } else if (!params.getString("groupId").isNullOrEmpty()) {
            selectFamily(act, params.getString("groupId")!!, promise, deviceViewModel, device)
        } else if (!params.getString("roomId").isNullOrEmpty()) {
            // A WoCurtain3 that is a group has its room resolved in the current family and is
            // moved through GroupDeviceUtil; any other device goes through selectRoom.
            if (device.devType == DeviceType.WoCurtain3.code && device.isGroup()) {
                val targetRoom = if (params.getString("roomId").isNullOrEmpty()) {
                    RoomRepo.loadFamilyRooms(FamilyManager.getCurFamilyId())
                        .firstOrNull { it.roomType == RoomType.DEFAULT.code }
                } else {
                    RoomRepo.loadRoomFromDb(FamilyManager.getCurFamilyId(), params.getString("roomId")!!)
                }
                GroupDeviceUtil().updateGroupDeviceSortInfo(act, device, targetRoom, promise)
            } else {
                selectRoom(act, params.getString("roomId")!!, promise, deviceViewModel, device)
            }
        } else if (params.hasKey("isLinkage")) {
            device.internalSetMeta("isLinkage", params.getBoolean("isLinkage"))
            promise.resolve(true)
        } else if (params.hasKey("isCalibrated")) {
            device.internalSetMeta("isCalibration", params.getBoolean("isCalibrated"))
            promise.resolve(true)
        } else if (params.hasKey("humidifierBindMac")) {
            device.internalSetMeta("humidifierBindMac", params.getString("humidifierBindMac"))
            promise.resolve(true)
        } else if (params.hasKey("deviceNotifyAble")) {
            device.internalSetMeta("deviceNotifyAble", params.getBoolean("deviceNotifyAble"))
            promise.resolve(true)
        } else if (params.hasKey("alertNotifyAble")) {
            device.internalSetMeta("alertNotifyAble", params.getBoolean("alertNotifyAble"))
            promise.resolve(true)
        } else if (params.hasKey("bleVersion")) {
            if (device is PhysicalDevice) {
                device.bleVersion = params.getInt("bleVersion")
                DeviceRepo.saveDeviceToDb(device)
                promise.resolve(true)
            }
        } else if (params.hasKey("wifiVersion")) {
            if (device is PhysicalDevice) {
                device.wifiVersion = params.getInt("wifiVersion")
                DeviceRepo.saveDeviceToDb(device)
                promise.resolve(true)
            }
        } else if (params.hasKey("saveDeviceToDb")) {
            // The saveDeviceToDb key only selects this branch; the promise is resolved after
            // updateDeviceInfoTask returns inside the activity's coroutine.
            act.lifecycleScope.launch(Dispatchers.Main) {
                updateDeviceInfoTask(device, params)
                promise.resolve(true)
            }
        } else if (params.hasKey("lockMac")) {
            // The MAC is normalized with simpleMac before it is stored; a null value stores
            // nothing but still resolves true.
            params.getString("lockMac")?.simpleMac()?.also {
                device.internalSetMeta("lockMac", it)
            }
            promise.resolve(true)
        } else if (params.hasKey("keypadMac")) {
            params.getString("keypadMac")?.simpleMac()?.also {
                device.internalSetMeta("keypadMac", it)
            }
            promise.resolve(true)
        } else if (params.hasKey("communicationKey") && params.hasKey("communicationKeyId")) {
            // runCatching turns any failure, including a key ID that is not valid hex, into a
            // rejection; for example "1A" is stored as key ID 26.
            runCatching {
                val communicationKey = params.getString("communicationKey")
                val communicationKeyId = params.getString("communicationKeyId")
                if (communicationKey != null && communicationKeyId != null) {
                    Logger.d("ReactMethod updateDeviceInfo communicationKeyId=$communicationKeyId")
                    // the key id arrives as a hex string
                    DeviceKeyStore.saveKey(deviceMac, communicationKey, communicationKeyId.toInt(16))
                }
            }.onFailure {
                promise.reject("-1", it.message)
            }.onSuccess {
                promise.resolve(true)
            }
        } else if (device.devType == DeviceType.WoBlindTilt.code) {
            // Blind tilt devices with none of the keys above hand the whole params map to
            // handleInfoFromRN.
            device.toWoBlindTiltDevice().handleInfoFromRN(params)
        }
    }

    private fun updatePhysicalDeviceName(
        act: AppCompatActivity,
        name: String,
        promise: Promise,
        it: PhysicalDevice
    ) {
        // isBulbGroup is true only for a WoBulb whose isGroup meta is true, and it is passed on to
        // the rename task.
        val isBulbGroup = (it.devType == DeviceType.WoBulb.code
            && it.getMeta(
                "isGroup",
                false
            )!!)
        // For a WoHand, isHand is true when no device with its simplified MAC is found in the
        // family.
        val isHand = if (it.devType == DeviceType.WoHand.code) {
            DeviceRepo.loadOnePDInFamily(DeviceController.simplifyMac(it.uniqueId())) == null
        } else {
            false
        }
        // a Bot that is not in the family is only renamed locally
        if (isHand) {
            it.deviceName = name
            BotDataStore.saveAlias(it.uniqueId(), name)
            // Posting on "updateDeviceBasicInfo" lets native screens that observe it refresh the
            // local alias.
            LiveDataBus.get().with("updateDeviceBasicInfo").value = true
            promise.resolve(true)
            return
        }
        (act as LifecycleOwner).lifecycleScope.launch(Dispatchers.Main) {
            updatePhysicalDeviceNameTask(isBulbGroup, it, name, promise)
        }
    }

    private fun selectFamily(
        act: AppCompatActivity,
        groupId: String,
        promise: Promise,
        deviceViewModel: DeviceViewModel,
        device: IDevice
    ) {
        // The device's ID, type and current family are read before the coroutine starts, so the
        // task gets a fixed source and target moveInfo built from them.
        val devId = device.uniqueId()
        val devType = device.devType
        val from = device.groupId
        val targetInfo = moveInfo().also { it.groupID = groupId }
        val fromInfo = moveInfo().also { it.groupID = from }
        (act as LifecycleOwner).lifecycleScope.launch(Dispatchers.Main) {
            selectFamilyTask(deviceViewModel, devId, fromInfo, targetInfo, devType, promise)
        }
    }

    private fun selectRoom(
        act: AppCompatActivity,
        roomId: String,
        promise: Promise,
        deviceViewModel: DeviceViewModel,
        device: IDevice
    ) {
        val devId = device.uniqueId()
        val devType = device.devType
        // The source room is read from the concrete type; a device that is neither physical nor
        // remote is rejected before anything moves.
        var from = ""
        var groupID = device.groupId
        if (device is PhysicalDevice) {
            from = device.roomID
        } else if (device is RemoteDevice) {
            from = device.roomID
        } else {
            promise.reject("-1", "device error")
            return
        }
        // A device without a family is treated as belonging to the current family, both for the
        // room list and for the move records.
        if (groupID.isNullOrEmpty()) {
            groupID = FamilyManager.getCurFamilyId()
        }
        val roomGroups = ArrayList<RoomPickerData>()
        val groups = deviceViewModel.getCurRoomsForFamily(groupID)
        groups?.forEach {
            // Only NORMAL rooms are offered to the move task as candidates; default and other room
            // types are left out.
            if (it.roomType.code == RoomType.NORMAL.code) {
                roomGroups.add(it)
            }
        }
        val targetInfo = moveInfo().also { it.groupID = groupID;it.roomID = roomId }
        val fromInfo = moveInfo().also { it.groupID = groupID;it.roomID = from }
        // A group device also moves its linked devices; the HashSet keeps the group from being
        // added twice.
        val devices = hashSetOf(device)
        if (device.isGroup()) {
            val linkDevice = device.getLinkDevice()
            if (!linkDevice.isNullOrEmpty()) {
                devices.addAll(linkDevice)
            }
        }
        (act as AppCompatActivity).lifecycleScope.launch(Dispatchers.Main) {
            selectRoomUpdate(
                devices,
                promise,
                roomGroups,
                roomId,
                deviceViewModel,
                fromInfo,
                targetInfo,
                devType
            )
        }
    }

    @ReactMethod
    fun isPhysicalDevice(deviceMac: String, promise: Promise) {
        // Both an unknown MAC and a non-physical device resolve false, so JS cannot tell them
        // apart from this call.
        val device = DeviceUtil.getDevice(deviceMac)
        if (device == null) {
            promise.resolve(false)
        } else {
            promise.resolve(device is PhysicalDevice)
        }
    }

    @ReactMethod
    fun updateDevice(param: ReadableMap, promise: Promise) {
        // The presence of remoteID decides whether the map is read as a RemoteDevice or a
        // PhysicalDevice; if toObject yields null the call is rejected.
        val device = if (param.hasKey("remoteID")) {
            param.toHashMap().toObject(RemoteDevice::class.java)
        } else {
            param.toHashMap().toObject(PhysicalDevice::class.java)
        }
        if (device == null) {
            promise.reject(Throwable("不是设备数据"))
        } else {
            DeviceRepo.saveDeviceToDb(device)
            // The home configuration listeners are notified only after the device is saved.
            IAppService.instance?.notifyHomeConfigChange(false, true)
            promise.resolve(true)
        }
    }

    @ReactMethod
    fun vibrate(promise: Promise) {
        VibrateUtils.vibrate(50)
        promise.resolve(true)
    }

    @ReactMethod
    fun getRoomInfo(promise: Promise) {
        val groupId = FamilyManager.getCurFamilyId()
        val rooms = ISpaceDataService.getInstance().getCurRoomsForFamily(groupId)
        val array = Arguments.createArray()
        rooms?.forEach {
            // Rooms with an empty roomId are skipped, so only addressable rooms reach JS.
            if (it.roomId.isNotEmpty()) {
                val map = Arguments.createMap()
                map.putString("roomName", it.roomName)
                map.putString("roomID", it.roomId)
                array.pushMap(map)
            }
        }
        promise.resolve(array)
    }

    @ReactMethod
    fun addDevToNative(map: ReadableMap, promise: Promise) {
        // Any failure, including an unknown MAC making the PhysicalDevice cast throw, ends in
        // promise.reject with that throwable.
        kotlin.runCatching {
            val deviceMac = map.getString("deviceMac")
            val device = DeviceUtil.getDevice(deviceMac) as PhysicalDevice
            val groupId = FamilyManager.getCurFamilyId()
            // The device joins the current family, takes the first of the current rooms if there
            // is one, and gets the family owner as both owner and user ID.
            device.groupID = groupId
            val spaceDataService = ARouterUtil.navigation("/space/data") as ISpaceDataService?
            spaceDataService?.getCurrentRooms()?.firstOrNull()?.also {
                device.roomID = it.roomId
            }
            device.ownerUserID = FamilyManager.getCurFamilyOwnerId()
            device.uId = FamilyManager.getCurFamilyOwnerId()

            // When newDeviceMac is given the device's MAC is replaced and its cache entry is
            // removed and added back under its uniqueId.
            map.getString("newDeviceMac")?.also {
                device.deviceMac = it
                DeviceUtil.removeCacheDevice(device.uniqueId())
                DeviceUtil.addCacheDevice(device)
            }

            // The device is saved before it is added to the family's all-devices list, and JS then
            // gets its React properties as a map.
            DeviceRepo.saveDeviceToDb(device)

            spaceDataService?.addToAllDevice(device.deviceMac, groupId)
            promise.resolve(device.generateReactProperty().toWritableMap())
        }.onFailure {
            promise.reject(it)
        }
    }

    @ReactMethod
    fun createRoomForHome(roomName: String?, promise: Promise) {
        if (roomName.isNullOrEmpty()) return
        val info = RoomNameInfo(FamilyManager.getCurFamilyId(), roomName)
        val act = currentActivity as? AppCompatActivity ?: return promise.reject("-1", "currentActivity is null")
        // The room is created in the current family through the activity-scoped RoomViewModel.
        val roomViewModel = ViewModelProvider(act)[RoomViewModel::class.java]
        act.lifecycleScope.launch(Dispatchers.Main) {
            createRoomForHomeTask(roomViewModel, info, act, promise, roomName)
        }
    }

    @ReactMethod
    fun ctrEncryData(data: ReadableArray, key: ReadableArray, random: ReadableArray, promise: Promise) {
        // Data, key and random must all be non-empty, otherwise the call is rejected with code
        // "100" before any cipher work.
        if (data.size() == 0 || key.size() == 0 || random.size() == 0) {
            promise.reject("100", "CRT错误 input info size == 0")
            return
        }

        val res = kotlin.runCatching {
            // JS numbers are cut to their low 8 bits by toByte, so 200 becomes the byte -56 and
            // 256 becomes 0.
            val origData = ByteArray(data.size()) { i -> data.getInt(i).toByte() }
            val origKey = ByteArray(key.size()) { i -> key.getInt(i).toByte() }
            val origRandom = ByteArray(random.size()) { i -> random.getInt(i).toByte() }

            DeviceCTRCipher.encrypt(origKey, origRandom, origData)
        }.onSuccess {
            val writableArray = Arguments.createArray()
            // Output bytes are widened with toInt, which keeps the sign, so a result byte of 0xC8
            // reaches JS as -56, not 200.
            it.forEach { byte ->
                writableArray.pushInt(byte.toInt())
            }
            promise.resolve(writableArray)
        }
        // runCatching's result is either a success or a failure, so exactly one of resolve or
        // reject runs.
        res.exceptionOrNull()?.also {
            promise.reject("100", "CRT加密错误 $it")
        }
    }

    @ReactMethod
    fun ctrDecryptData(data: ReadableArray, key: ReadableArray, random: ReadableArray, promise: Promise) {
        // Same input rule and byte conversion as ctrEncryData, using DeviceCTRCipher.decrypt.
        if (data.size() == 0 || key.size() == 0 || random.size() == 0) {
            promise.reject("100", "CRT错误 input info size == 0")
            return
        }
        val res = kotlin.runCatching {
            val origData = ByteArray(data.size()) { i -> data.getInt(i).toByte() }
            val origKey = ByteArray(key.size()) { i -> key.getInt(i).toByte() }
            val origRandom = ByteArray(random.size()) { i -> random.getInt(i).toByte() }

            DeviceCTRCipher.decrypt(origKey, origRandom, origData)
        }.onSuccess {
            val writableArray = Arguments.createArray()
            it.forEach { byte ->
                writableArray.pushInt(byte.toInt())
            }
            promise.resolve(writableArray)
        }
        res.exceptionOrNull()?.also {
            promise.reject("100", "CRT加密错误 $it")
        }
    }

    @ReactMethod
    fun ctrGetRandom(deviceMac: String, keyId: Int, promise: Promise) {
        Logger.d("ctrGetRandom---deviceMac:$deviceMac keyId:$keyId")
        // This MainScope uses the default Main dispatcher, unlike the IO launches above;
        // ctrGetRandomTask settles the promise.
        MainScope().launch {
            ctrGetRandomTask(deviceMac, keyId, promise)
        }
    }

    @ReactMethod
    fun getAccessToken(promise: Promise) {
        promise.resolve(UserUtil.getToken())
    }

    @ReactMethod
    fun getWifiSSID(promise: Promise) {
        kotlin.runCatching {
            // runCatching is inline, so this return leaves getWifiSSID itself after rejecting.
            val act = currentActivity as? AppCompatActivity ?: return promise.reject("-1", "currentActivity is null")
            var wifiName = NetUtils.getWifiName(reactContext)
            // The location and Wi-Fi check runs on the activity before the name is examined.
            LocationWifiManager.checkLocationWifi(act)
            // An empty Wi-Fi name is handed to getWifiSSIDTask together with this module; a
            // non-empty one is resolved at once.
            if (wifiName.isEmpty()) {
                (act as LifecycleOwner).lifecycleScope.launch {
                    getWifiSSIDTask(wifiName, this@WoPropertyModule, promise)
                }
            } else {
                promise.resolve(wifiName)
            }
        }.onFailure {
            promise.reject(it)
        }
    }

    @ReactMethod
    fun getGroupInfo(promise: Promise) {
        val array = Arguments.createArray()
        val allGroups = RoomRepo.loadAllFamilyFromDb().toMutableList()
        // Own families come first, ordered by FamilyGroupIdComparator, then shared families
        // ordered by SharedFamilyGroupIdComparator, so two own families and one shared one give
        // own, own, shared.
        allGroups.filter { !it.isShared }.sortedWith(FamilyGroupIdComparator<Any>()).forEach {
            array.pushMap(getGroupInfoMap(it))
        }
        allGroups.filter { it.isShared }.sortedWith(SharedFamilyGroupIdComparator<Any>()).forEach {
            array.pushMap(getGroupInfoMap(it))
        }
        promise.resolve(array)
    }

    private fun getGroupInfoMap(it: Family): WritableMap {
        val groupMap = Arguments.createMap()
        groupMap.putString("groupID", it.groupID)
        groupMap.putString("groupName", it.groupName)
        groupMap.putBoolean("isShared", it.isShared)
        return groupMap
    }

    @ReactMethod
    fun getS3Image(params: ReadableMap, promise: Promise) {
        val act = currentActivity as? AppCompatActivity ?: return promise.reject("-1", "currentActivity is null")
        val deviceMac = params.getString("deviceMac")
        val imageKey = params.getString("imageKey")
        // Both deviceMac and imageKey must be non-empty before the S3 task is started.
        if (deviceMac.isNullOrEmpty() || imageKey.isNullOrEmpty()) {
            promise.reject("-1", "参数错误")
            return
        }
        (act as LifecycleOwner).lifecycleScope.launch(Dispatchers.Main) {
            getS3ImageTask(imageKey, deviceMac, act, promise)
        }
    }

    @ReactMethod
    fun getTuyaDetectionList(params: ReadableMap, promise: Promise) {
        val deviceMac = params.getString("deviceMac")
        // Times arrive as strings and are parsed to Long; a missing or non-numeric value rejects
        // the call.
        val startTime = params.getString("startTime")?.toLongOrNull()
        val endTime = params.getString("endTime")?.toLongOrNull()
        val number = params.getInt("number")
        if (deviceMac.isNullOrEmpty() || startTime == null || endTime == null) {
            promise.reject("-1", "参数错误")
            return
        }
        ShareCamUtil.getAlarmDetectionList(
            deviceMac,
            startTime,
            endTime,
            number
        ) { promise.resolve(it) }
    }

    @ReactMethod
    fun getTuyaImage(params: ReadableMap, promise: Promise) {
        val deviceMac = params.getString("deviceMac")
        val time = params.getString("time")
        val attachPics = params.getString("attachPics")
        // attachPics must contain "@" as well as being non-empty, or the call is rejected before
        // ShareCamUtil is reached.
        if (deviceMac.isNullOrEmpty() || time.isNullOrEmpty() || attachPics.isNullOrEmpty() || !attachPics.contains("@")) {
            promise.reject("-1", "参数错误")
            return
        }
        ShareCamUtil.getTuyaImage(deviceMac, time, attachPics) { promise.resolve(it) }
    }

    @ReactMethod
    fun getTuyaCloudKey(params: ReadableMap, promise: Promise) {
        val deviceMac = params.getString("deviceMac")
        if (deviceMac.isNullOrEmpty()) {
            promise.reject("-1", "参数错误")
            return
        }
        // The MAC is simplified with simplifyMac(deviceMac, false) before the Tuya cloud status
        // lookup.
        ShareCamUtil.getTyCloudStatus(
            DeviceController.simplifyMac(deviceMac, false)
        ) { promise.resolve(it) }
    }

    @ReactMethod
    fun switchFamily(params: ReadableMap, promise: Promise) {
        val act = currentActivity as? AppCompatActivity ?: return promise.reject("-1", "currentActivity is null")
        val groupID = params.getString("groupID")
        if (groupID.isNullOrEmpty()) {
            promise.reject("-1", "groupID不能为空")
            return
        }
        // The target family must be in loadFamilyList; an unknown groupID is rejected rather than
        // switched to.
        val family = RoomRepo.loadFamilyList().find { it.groupID == groupID }
        if (family == null) {
            promise.reject("-1", "找不到目标家庭")
            return
        }
        val roomViewModel = ViewModelProvider(act)[RoomViewModel::class.java]
        val switchResult = roomViewModel.switchSelectedFamily(family, true)
        (act as LifecycleOwner).lifecycleScope.launch(Dispatchers.Main) {
            // The promise is resolved when switchResult emits, and the observer is bound to the
            // activity's lifecycle.
            switchResult.observe(act) {
                promise.resolve(true)
            }
        }
    }

    @ReactMethod
    fun getDataFormatterByLanguage(params: ReadableMap, promise: Promise) {
        val timeStamp = params.getString("timeStamp")?.toLongOrNull()
        val formatType = params.getString("formatType")
        if (timeStamp == null || formatType.isNullOrEmpty()) {
            promise.reject("-1", "参数错误")
            return
        }
        // Only these five names are accepted, for example "monthDay" selects FormatType.MD; any
        // other name is rejected.
        val format = when (formatType) {
            "hourMinute" -> FormatType.HM
            "monthDay" -> FormatType.MD
            "monthDayOfWeek" -> FormatType.MDE
            "yearMonthDayHourMinute" -> FormatType.YMDHM
            "hourMinuteSecond" -> FormatType.HMS
            else -> {
                promise.reject("-1", "参数错误")
                return
            }
        }
        promise.resolve(DateUtils.getCommonDateTime(timeStamp, format))
    }

    @ReactMethod
    fun getBundleVersion(promise: Promise) {
        // The version of the bundle the calling page was loaded from, "" outside a container.
        promise.resolve((currentActivity as? ReactContainerActivity)?.version ?: "")
    }
}
