/*
 * Exposes device, scene, vacuum, camera and OTA operations behind IDeviceService, and registers
 * itself with ARouter by path. The class holds no fields, so each call passes straight on to
 * DeviceRepo, SceneRepo, the Tuya SDK, the vacuum utilities or small local logic. Both
 * switchTuYaFamily and propertyMapToDeviceValue do real work here. The first gathers Tuya home ids
 * for a family. The second runs on an IO coroutine and checks that the current family's details
 * are fetched. It then picks the device from the database or the in-memory store, depending on the
 * property id, applies the value and writes back only database-loaded devices.
 */
package com.valvodor.device.connector

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Context
import com.valvodor.common.ext.toJson
import com.valvodor.common.logger.Logger
import com.valvodor.common.net.NetWorkingManager
import com.valvodor.common.util.ARouterUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.dto.DeviceSceneGroup
import com.valvodor.connector.dto.DeviceTypeConnect
import com.valvodor.connector.service.IDeviceService
import com.valvodor.connector.service.ISpaceDataService
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.DeviceApp
import com.valvodor.device.abs.getBattery
import com.valvodor.device.abs.getGroupName
import com.valvodor.device.abs.getShowName
import com.valvodor.device.abs.internalGetMeta
import com.valvodor.device.abs.isGroup
import com.valvodor.device.abs.isMaster
import com.valvodor.device.abs.setBattery
import com.valvodor.device.abs.setIotConnected
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.hotupdate.utlis.HotUpdateUtils
import com.valvodor.device.impl.camera.TuYaInitializer
import com.valvodor.device.impl.lock.pro.WoLockProDevice
import com.valvodor.device.impl.nfc.utils.NfcAESUtil
import com.valvodor.device.impl.vacuum.ui.VacuumUtil
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.ota.OTAManager
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.scene.data.getCommonIcon
import com.valvodor.device.scene.repo.SceneRepo
import com.valvodor.device.util.QhsFatSdkManager
import com.valvodor.device.util.navigateToRN
import com.valvodor.device.widget.util.WidgetUtil
import com.valvodor.devicemodel.core.bean.VacuumBaseReq
import com.valvodor.devicemodel.simpleMac
import com.tuya.sdk.os.TuyaOSDevice
import com.tuya.smart.android.device.bean.UpgradeInfoBean
import com.tuya.smart.sdk.api.IGetOtaInfoCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Callers get this implementation through ARouter by this path rather than constructing it.
 */
@Route(path = "/device/deviceService")
class DeviceService : IDeviceService {

    /**
     * Nothing is set up here, so the other methods work without init having been called.
     */
    override fun init(context: Context?) {}

    override fun getAllDevice(deviceIdList: MutableList<String>): List<IDevice> {
        return DeviceRepo.loadDeviceByMacs(deviceIdList)
    }

    override fun getDeviceLinks(device: IDevice): MutableList<String> {
        return DeviceRepo.getDeviceLinks(device).toMutableList()
    }

    /**
     * Devices that are not PhysicalDevice, such as remotes, report 0.
     */
    override fun getDeviceBleVersion(device: IDevice): Int {
        return if (device is PhysicalDevice) {
            device.bleVersion
        } else {
            0
        }
    }

    override fun saveFamilyAllInfo(dsGroup: DeviceSceneGroup) {
        DeviceRepo.saveDeviceToLocal(
            dsGroup.deviceList,
            dsGroup.remoteList,
            dsGroup.curFamilyId,
            dsGroup.ownerUserId
        )
    }

    override fun downloadOTA(url: String) {
        OTAManager.downloadTestVersion(url);
    }

    override suspend fun fetchAllFamilyDevices(): Pair<Boolean, List<IDevice>> {
        return DeviceRepo.fetchAllFamilyDevices()
    }

    override suspend fun fetchDeviceInCurFamily(switchFamily: Boolean): Pair<Boolean, List<IDevice>> {
        return DeviceRepo.fetchDeviceInCurFamilyV3(switchFamily)
    }

    override suspend fun fetchSceneInCurFamily(): Pair<Boolean, List<Any>> {
        // Null scenes are dropped from the list, and the success flag is passed through unchanged.
        return SceneRepo.fetchSceneList(FamilyManager.getCurFamilyId()).let { it.first to it.second.filterNotNull() }
    }

    override suspend fun deleteDeviceInFamily(familyId: String) {
        // Every device stored for the family is loaded first, then removed from the database in
        // one call.
        val devices = DeviceRepo.getAllInFamily(familyId)
        DeviceRepo.deleteDevicesFromDb(devices)
    }

    override suspend fun switchTuYaFamily(familyId: String) {
        // The hash set removes duplicates. Devices sharing home 5 plus a family home 7 give two
        // setTuyaHome calls, in no fixed order.
        val deviceIds = hashSetOf<Long>()
        DeviceRepo.getAllInFamily(familyId).forEach {
            // A homeID of 0 means the device has no Tuya home and is skipped.
            if (it.homeID != 0L) {
                deviceIds.add(it.homeID)
            }
        }
        Logger.d("涂鸦 设备ids ${deviceIds.toJson()}")
        val familyHomeId = ISpaceDataService.getInstance().getFamilyHomeIdFromDb(familyId)
        // The family's own home id is added only when it is stored and non-zero.
        if (familyHomeId != null && familyHomeId != 0L) {
            deviceIds.add(familyHomeId)
        }
        Logger.d("涂鸦 家庭HomeId $familyHomeId 设备ids ${deviceIds.toJson()}")
        deviceIds.forEach {
            TuYaInitializer.setTuyaHome(it, familyId)
        }
    }

    override suspend fun updateOpenApiToken() {
        WidgetUtil.updateOpenApiToken()
    }

    override fun getCommonIconRes(type: String, defaultRes: Int): Int {
        return getCommonIcon(type, defaultRes)
    }

    override fun getDeviceShowName(device: IDevice): String {
        return device.getShowName()
    }

    override fun getGroupOrDevName(device: IDevice): String {
        // Only the master of a group shows the group name. Non-master members and ungrouped
        // devices show devName.
        return when {
            device.isGroup && device.isMaster -> device.getGroupName()
            else -> device.devName
        }
    }

    override fun setVacuumAreaUnit(areaUnit: Int) {
        // A new VacuumUtil is created on each call.
        VacuumUtil().setAreaUnit(areaUnit)
    }

    override fun notifyResetVacuumConfig() {
        VacuumUtil().notifyResetConfig()
    }

    override fun getVacuumLogPath(): String {
        return QhsFatSdkManager.logPath
    }

    override fun getQuickConnectLogPath(): String {
        return QhsFatSdkManager.quickConnectLogPath
    }

    override fun init360SDKAfterLogin() {
        VacuumUtil().init360SDK(true)
        Logger.d("调用扫地机初始化： 登录后")
    }

    override fun getCameraDeviceVersion(deviceId: String, callback: (String) -> Unit) {
        // The callback receives "0" on failure or when no upgrade info comes back. Otherwise it
        // receives only the first entry's currentVersion.
        TuyaOSDevice.newOTAInstance(deviceId)
            .getOtaInfo(object : IGetOtaInfoCallback {
                override fun onSuccess(datas: MutableList<UpgradeInfoBean>?) {
                    callback.invoke(
                        if (datas.isNullOrEmpty()) {
                            "0"
                        } else {
                            datas[0].currentVersion
                        }
                    )
                }
                override fun onFailure(code: String?, error: String?) {
                    callback.invoke("0")
                }
            })
    }

    override suspend fun getVacuumDeviceVersion(deviceId: String): String {
        return try {
            // An unknown device id returns "" before any network call.
            val device = DeviceRepo.loadOnePhysicalDevice(deviceId)
                ?: return ""
            val productKey = DeviceUtil.getProductKey(device.deviceType)
            // The fully qualified name selects the network service interface, which has the same
            // simple name as this class.
            val res = NetWorkingManager.create(
                com.valvodor.device.repo.service.DeviceService::class.java
            ).checkVacuumVersion(VacuumBaseReq(productKey, deviceId))
            // Any exception from loading, the request or reading the body results in "".
            res.body.current_version
        } catch (e: Exception) {
            ""
        }
    }

    override fun hasDeviceType(vararg deviceType: DeviceType): Boolean {
        // This is true when at least one stored physical device matches any of the given types.
        return !DeviceRepo.loadPhysicalDevice(*deviceType).isNullOrEmpty()
    }

    override suspend fun getRnBundleVersion(): String {
        return HotUpdateUtils.rnUserVersionList()
    }

    override fun getDeviceTypeItem(): MutableList<DeviceTypeConnect> {
        return mutableListOf<DeviceTypeConnect>().apply {
            DeviceType.values().forEach {
                // UnKnown is left out, so callers never get it as a selectable type.
                if (it.code != DeviceType.UnKnown.code) {
                    add(DeviceTypeConnect(DeviceType.getShowingName(it,DeviceApp.instance ), it.code))
                }
            }
        }
    }

    override fun aesEncrypt(value: String): String {
        return NfcAESUtil.encrypt(value)
    }

    override fun aesDecrypt(key: String): String {
        return NfcAESUtil.decrypt(key)
    }

    override fun getDeviceJSON(uniqueId: String): String? {
        // Physical devices are tried first. A remote device is serialized whole only when no
        // physical device matches, and null is returned when neither exists.
        val device = DeviceRepo.loadOnePhysicalDevice(uniqueId)
        if (device == null) {
            val device = DeviceRepo.loadOneRemoteDevice(uniqueId) ?: return null
            return device.toJson()
        } else {
            // Only these fields are exported for physical devices, with battery under the key
            // WO_BATTERY_LEVEL.
            val deviceJson = JSONObject().apply {
                put("deviceType", device.deviceType)
                put("deviceName", device.deviceName)
                put("hardwareVersion", device.hardwareVersion)
                put("bleVersion", device.bleVersion)
                put("wifiVersion", device.wifiVersion)
                put("WO_BATTERY_LEVEL", device.getBattery())
                put("groupID", device.groupID)
            }
            return deviceJson.toString()
        }
    }

    override fun changeDeviceRoom(deviceId: String, roomId: String) {
        // The in-memory device is preferred, then the stored physical one, then the stored remote
        // one. Whichever is found is saved to the database with the new room.
        val curDevice = DeviceUtil.getDevice(deviceId) ?: (DeviceRepo.loadOnePhysicalDevice(deviceId)
            ?: DeviceRepo.loadOneRemoteDevice(deviceId))
        if (curDevice != null) {
            curDevice.roomId = roomId
            DeviceRepo.saveDeviceToDb(curDevice)
        }
    }

    override fun startRnActivity(context: Context, module: String, path: String, jsonObject: JSONObject) {
        ARouterUtil.navigateToRN(context, module, path, jsonObject)
    }

    override fun loadAllDevice(familyId: String, includeSlave: Boolean): List<IDevice> {
        val devices = DeviceRepo.loadAllDevice(familyId)
        if (includeSlave) {
            return devices
        } else {
            // Group members that are not the master are left out, keypads are always kept
            return devices.filter {
                // A missing isGroup counts as not grouped. A group member with no isMaster meta
                // counts as master, so isGroup true with isMaster null is kept and only an
                // explicit false is dropped.
                it.devType in DeviceType.keypadTypes ||
                    (it.internalGetMeta("isGroup", null) != true || it.internalGetMeta("isGroup", null) == true && it.internalGetMeta("isMaster", null) != false)
            }
        }
    }

    override fun propertyMapToDeviceValue(deviceId: String, propertyId: String, value: Any) {
        // The caller returns at once. All work, including the database access, happens on the IO
        // dispatcher.
        MainScope().launch(Dispatchers.IO) {
            val (familyId, isFetched) = DeviceRepo.curFamilyDetailFetched
            // Updates are dropped unless the device details for the current family have finished
            // fetching. Details fetched for a different family also cause the update to be
            // dropped.
            if (familyId != FamilyManager.getCurFamilyId() || !isFetched) {
                return@launch
            }
            // Second value: whether the device is loaded from the database and has to be saved back
            val targets: Pair<PhysicalDevice, Boolean>? = when (propertyId) {
                "125", "126", "131", "802", "803" -> DeviceRepo
                    .loadPhysicalByIdWithOutOwnerUserId(deviceId.simpleMac())
                    ?.let { it to true }

                "66", "128", "129", "132", "820" -> DeviceUtil
                    .getPhysicalDevice(deviceId.simpleMac())
                    .let { it to false }

                else -> null
            }

            // Properties 125, 126, 131, 802 and 803 use the stored device found by simple MAC.
            // Properties 66, 128, 129, 132 and 820 use the in-memory device. Any other id, or a
            // stored device that is missing, ends here.
            if (targets == null) {
                return@launch
            }

            val device = targets.first
            val saveDB = targets.second
            // Devices of unknown type are never updated.
            if (device.deviceType == DeviceType.UnKnown.code) {
                return@launch
            }
            // Each branch returns early when the value has the wrong type or range, which leaves
            // the device unchanged and unsaved.
            when (propertyId) {
                "125" -> device.cloudServiceAble = value == true
                "126" -> {
                    val groupName = value as? String ?: return@launch
                    val w = device
                    w.setMeta("groupName", groupName)
                }

                "128" -> {
                    // Links are accepted only if one entry matches this device's MAC after
                    // simpleMac. They are then stored as one string, so ["A","B"] becomes "A,B".
                    val deviceLinks = (value as? List<String>)
                        ?.takeIf { it.any { link -> link.simpleMac() == device.deviceMac.simpleMac() } }
                        ?: return@launch
                    val w = device
                    w.setMeta("deviceLinks", deviceLinks.joinToString(","))
                }

                "129" -> {
                    // Other device types ignore this property.
                    if (device.deviceType == DeviceType.WoLockPro.code) {
                        val list = value as? List<String> ?: return@launch
                        WoLockProDevice(device).setRemoteMacList(list)
                    }
                }

                "131" -> {
                    // Blank or non-string names are ignored, so an existing name is never cleared.
                    device.deviceName = (value as? String)?.takeIf { it.isNotBlank() }
                        ?: return@launch
                }

                "132" -> {
                    device.setMeta("isGroup", value as? Boolean ?: return@launch)
                }

                "66" -> {
                    // Only a value equal to the Int 1 marks the device connected. Any other value,
                    // including true, marks it disconnected.
                    device.setIotConnected(value == 1)
                }

                "802" -> {
                    val bleVersion = value as? Int ?: return@launch
                    when {
                        // Zero or negative versions are ignored.
                        bleVersion > 0 -> device.bleVersion = bleVersion
                        else -> return@launch
                    }
                }

                "803" -> {
                    val wifiVersion = value as? Int ?: return@launch
                    when {
                        wifiVersion > 0 -> device.wifiVersion = wifiVersion
                        else -> return@launch
                    }
                }

                "820" -> {
                    val battery = value as? Int ?: return@launch
                    when {
                        // Only 0 to 100 inclusive is stored, so 101 or -1 is ignored.
                        battery < 101 && battery >= 0 -> device.setBattery(battery)
                        else -> return@launch
                    }
                }
            }
            // Devices from the in-memory store are changed in place and are not written to the
            // database here.
            if (saveDB) {
                DeviceRepo.saveDeviceToDb(device)
            }
        }
    }
}
