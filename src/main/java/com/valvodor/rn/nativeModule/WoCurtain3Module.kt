/*
 * Bridges a React Native screen to the native steps for adding one Wo curtain, or pairing two into
 * a master/slave group, and exposes them under the name "Curtain3BridgeModule". The chosen devices
 * and the mode are kept in mMainDevice, mSubDevice and mIsGroup between JS calls. The usual order
 * is: paireDevice or groupDevicePair picks the devices, connectDevice resets and configures one
 * over BLE, and postWoDeviceToServer saves, places it in a room and finishes in toSuccessPage. The
 * long BLE sequences run in coroutines that send synchronous commands, retry them with fixed
 * delays, and settle the Promise passed in from JS.
 */
package com.valvodor.rn.nativeModule

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableMap
import com.valvodor.common.ble.IBleManager
import com.valvodor.common.ext.showToast
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.net.BizStatus
import com.valvodor.common.rn.ReactNativeEvent
import com.valvodor.common.util.ARouterUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.dto.toWritableMap
import com.valvodor.connector.enums.RoomType
import com.valvodor.connector.service.ISpaceDataService
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.abs.internalSetMeta
import com.valvodor.device.abs.isGroup
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.control.DeviceController.simplifyMac
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.impl.Curtain3.WoCurtain3Device
import com.valvodor.device.impl.common.vm.DeviceViewModel
import com.valvodor.device.impl.curtain.ui.activity.AddCurtainActivity
import com.valvodor.device.impl.curtain.util.CurtainUtil
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.ble.BleMsgParser
import com.valvodor.device.protocol.ota.OTAManager
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.rn.ReactContainerActivity
import com.valvodor.space.dto.Room
import com.valvodor.space.repo.RoomRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

class WoCurtain3Module(val reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    /**
     * The curtain being added, or the master of a group. connectDevice, beforeDeviceSave and
     * postWoDeviceToServer dereference it with !!, so it must be set before they run.
     * groupDevicePair sets it here; paireDevice clears it in single mode and hands this module to
     * its scan callback.
     */
    var mMainDevice: WoCurtain3Device? = null
    /**
     * The slave curtain of a group. When it is non-null in group mode, connectDevice resets this
     * device instead of the main one. postWoDeviceToServer drops back to single mode when it is
     * null.
     */
    var mSubDevice: WoCurtain3Device? = null
    /**
     * Chooses between the single and group paths in connectDevice, beforeDeviceSave and
     * toSuccessPage. It is written by paireDevice, groupDevicePair, changeIsGroup and
     * postWoDeviceToServer.
     */
    var mIsGroup = false

    /**
     * Rejects with code "-1" when either parameter is null or empty. Otherwise it resolves with
     * whatever OTAManager reports for that device type and firmware type pair.
     */
    @ReactMethod
    fun getUpgradeVersion(params: ReadableMap, promise: Promise) {
        val deviceType = params.getString("deviceType")
        val firmwareType = params.getString("firmwareType")

        if (deviceType.isNullOrEmpty() || firmwareType.isNullOrEmpty()) {
            Logger.e("获取信息错误，${deviceType}, $firmwareType")
            promise.reject("-1", "获取信息错误，${deviceType}, $firmwareType")
            return
        }

        val version = OTAManager.getUpdateVersion(deviceType, firmwareType)
        promise.resolve(version)
    }

    /**
     * Resolves an array of {roomName, roomID} maps for the current family, skipping rooms whose id
     * is null or empty. If the space service instance is null, the promise still resolves, with an
     * empty array.
     */
    @ReactMethod
    fun getRoomInfo(promise: Promise) {
        val familyId = FamilyManager.getCurFamilyId()
        val familyRooms = ISpaceDataService.getInstance()?.getCurRoomsForFamily(familyId)
        val familyRoomsWithName = familyRooms?.filter { !it.roomId.isNullOrEmpty() }

        val roomArray: WritableArray = Arguments.createArray()
        familyRoomsWithName?.forEach {
            val room = Arguments.createMap().apply {
                putString("roomName", it.roomName)
                putString("roomID", it.roomId)
            }
            roomArray.pushMap(room)
        }

        promise.resolve(roomArray)
    }

    /**
     * Resolves "" when no device matches masterMac. Otherwise it resolves with the slave mac from
     * CurtainUtil, passed through DeviceController.revivificationMac.
     */
    @ReactMethod
    fun getSlaveMac(masterMac: String, promise: Promise) {
        val device = DeviceUtil.getDevice(masterMac)
        if (device == null) {
            promise.resolve("")
        } else {
            val slaveMac = DeviceController.revivificationMac(CurtainUtil.getSlaveMac(device))
            promise.resolve(slaveMac)
        }
    }

    /**
     * Stores both macs as one comma-joined "deviceLinks" meta value on the master, for example
     * "M,S" for masterMac "M" and slaveMac "S". Resolves false only when the master is not found.
     */
    @ReactMethod
    fun setSlaveMac(masterMac: String, slaveMac: String, promise: Promise) {
        val device = DeviceUtil.getDevice(masterMac)
        if (device == null) {
            promise.resolve(false)
        } else {
            device.internalSetMeta("deviceLinks", "$masterMac,$slaveMac")
            promise.resolve(true)
        }
    }

    /**
     * Lists family devices of both WoCurtain3 and WoCurtain type that are not groups, with the
     * WoCurtain3 entries first. The room name comes from the room id stored for the device's
     * simplified uniqueId in the current family.
     */
    @ReactMethod
    fun getAllUngroupCurtain3(promise: Promise) {
        val woCurtain3List: List<PhysicalDevice> = DeviceRepo.loadPhysicalsInFamily(DeviceType.WoCurtain3).filter {
            !it.isGroup()
        }
        val woCurtainList: List<PhysicalDevice> = DeviceRepo.loadPhysicalsInFamily(DeviceType.WoCurtain).filter {
            !it.isGroup()
        }
        val allUngroupCurtain3 = woCurtain3List + woCurtainList

        val curtainArray = Arguments.createArray()
        allUngroupCurtain3.forEach { device ->
            val roomId = RoomRepo.getRoomIdForMac(simplifyMac(device.uniqueId()), FamilyManager.getCurFamilyId())
            val curtain = Arguments.createMap().apply {
                putString("deviceType", device.deviceType)
                putString("deviceMac", device.deviceMac)
                putString("deviceName", device.deviceName)
                putString("deviceRoom", RoomRepo.getRoomNameFromDb(FamilyManager.getCurFamilyId(), roomId))
            }
            curtainArray.pushMap(curtain)
        }

        promise.resolve(curtainArray)
    }

    /**
     * In single mode any previous main device is forgotten. In group mode an existing main device
     * is kept, while the sub device is always cleared.
     */
    @ReactMethod
    fun paireDevice(isGroup: Boolean, promise: Promise) {
        mIsGroup = isGroup
        if (!isGroup) {
            mMainDevice = null
        }
        mSubDevice = null
        Logger.d("配对模式方法调用中：${mIsGroup};; ${mMainDevice!=null}; 扫描到")

        // Both curtain types are scanned for. The callback also receives the ids of devices
        // already registered in the family, the promise and this module.
        val scanDeviceTypes = arrayOf(DeviceType.WoCurtain3, DeviceType.WoCurtain)
        val regDeviceIds = DeviceRepo.getFamilyDeviceIdSet()
        val scanCallback = PairScanCallback(scanDeviceTypes, promise, true, regDeviceIds, this, isGroup)

        // Any running scan is stopped before the new one starts with this callback.
        IBleManager.getInstance().stopScan(null)
        IBleManager.getInstance().startScan(null, scanCallback)
    }

    @ReactMethod
    fun connectDevice(promise: Promise) {
        // The sub device is reset only in group mode and only when it is set; every other case
        // resets the main device, which then must be non-null. Passing false skips the
        // group-status check in resetCurtain.
        val curtain3 = if (mIsGroup && mSubDevice != null) mSubDevice!! else mMainDevice!!
        MainScope().launch {
            resetCurtain(curtain3, false, promise = promise)
        }
    }

    @ReactMethod
    fun stopScan() {
        IBleManager.getInstance().stopScan(null)
    }

    /**
     * A null or empty mac leaves the matching field unchanged. A mac that is not found keeps the
     * device already held, and the call rejects only when nothing is held for that role.
     */
    @ReactMethod
    fun groupDevicePair(masterMac: String?, subDeviceMac: String?, promise: Promise) {
        if (!masterMac.isNullOrEmpty()) {
            val device = DeviceRepo.loadOnePhysicalDevice(simplifyMac(masterMac))
            if (device != null) {
                mMainDevice = WoCurtain3Device(device)
            } else if (mMainDevice == null) {
                promise.reject("error", "Curtain3 group failed. 找不到主设备: $masterMac")
                return
            }
        }
        if (!subDeviceMac.isNullOrEmpty()) {
            val device = DeviceRepo.loadOnePhysicalDevice(simplifyMac(subDeviceMac))
            if (device != null) {
                mSubDevice = WoCurtain3Device(device)
            } else if (mSubDevice == null) {
                promise.reject("error", "Curtain3 group failed. 找不到从设备: $subDeviceMac")
                return
            }
        }

        // Runs on the IO dispatcher and first drops the BLE link to the sub device, so mSubDevice
        // must be set by this point or the !! throws. Only then is group mode switched on and
        // linkage started.
        MainScope().launch(Dispatchers.IO) {
            IBleManager.getInstance().disconnect(DeviceController.revivificationMac(mSubDevice!!.uniqueId()))
            mIsGroup = true
            startCurtainGroupPairing(promise)
        }
    }

    /**
     * Runs the add sequence: an optional group-status check, reset, work-mode poll, clock set,
     * rename on duplicate name, version read and a possible forced upgrade. Each failing step
     * rejects and stops, except the version read, which still resolves with the device info.
     */
    private suspend fun resetCurtain(woDevice: WoCurtain3Device, isSubDeviceCheckIsGrouped: Boolean, promise: Promise) {
        val device = woDevice.device
        if (isSubDeviceCheckIsGrouped) {
            if (!checkStatus(device)) {
                promise.reject("error", "reset Curtain3 failed")
                return
            }
        }

        // Reset the curtain
        var result3 = DeviceController.sendBleCmdSync(device, CmdGenerator.resetDevice())
        var count = 0
        // Each failure drops the BLE link, waits 1 s and counts. The loop breaks when the count
        // reaches 6, so there are at most 6 reset sends in total: the first plus 5 resends.
        while(!result3.isSuccess()) {
            Logger.e(AddCurtainActivity::class.simpleName, "连接窗帘失败================")
            IBleManager.getInstance().disconnect(DeviceController.revivificationMac(device.uniqueId()))
            delay(1000)
            count++
            if (count >= 6) {
                break
            }
            result3 = DeviceController.sendBleCmdSync(device, CmdGenerator.resetDevice())
        }

        // Only the last attempt decides the outcome; a success on any of the 6 tries lets the
        // sequence go on.
        if(!result3.isSuccess()) {
            promise.reject("error", "reset Curtain3 failed")
            return
        }

        // Get curtain work mode
        var result1 = DeviceController.sendBleCmdSync(device, CmdGenerator.curtainWorkMode())
        var isResultSuccess = false
        count = 0
        while(true) {
            // The reply must have at least 5 bytes before byte 4 is read, and the step succeeds
            // only once that byte is anything other than 4. Each miss waits 200 ms; the loop stops
            // when the count reaches 31, giving at most 31 sends over about 6.2 s.
            if (result1.isSuccess() && result1.reply.size >= 5) {
                if (result1.reply[4].toInt() != 4) {
                    isResultSuccess = true
                    break
                }
            }
            delay(200)
            count += 1
            if (count >= 31) {
                break
            }
            result1 = DeviceController.sendBleCmdSync(device, CmdGenerator.curtainWorkMode())
        }

        // Reached when none of the 31 work-mode replies passed the check.
        if (!isResultSuccess) {
            promise.reject("error", "get setting failed")
            return
        }

        // Set curtain time
        woDevice.device.setRunBoolValue(RunDataType.WO_CURTAIN_IS_PRE_GROUP, false)
        // The pre-group flag is cleared just before this. A failed clock set rejects with the same
        // "get setting failed" message as the work-mode step.
        val result2 = DeviceController.sendBleCmdSync(device, CmdGenerator.setTime())
        if(!result2.isSuccess()){
            promise.reject("error", "get setting failed")
            return
        }

        // If N saved devices already carry devName, the new device is named devName + "(N+1)". For
        // example, two existing "Curtain" devices make this one "Curtain(3)".
        val luckBoy = DeviceRepo.loadDevicesNyName(woDevice.devName)
        if (luckBoy.isNotEmpty())
            woDevice.device.deviceName = woDevice.devName + "(${luckBoy.size + 1})"
        
        val versionResult = DeviceController.sendBleCmdSync(woDevice.device, CmdGenerator.versionCmd())
        // Without a version reply there is no bleVersion to compare, so the forced-upgrade check
        // is skipped and the info is resolved as is.
        if(!versionResult.isSuccess()){
            promise.resolve(assumeRNDeviceInfo(woDevice))
            return
        }
        // parseBaseInfo fills the device fields from the reply, and bleVersion is read only after
        // that.
        BleMsgParser.parseBaseInfo(woDevice.device, versionResult.reply)
        val bleVersion = woDevice.device.bleVersion

        val mode = woDevice.getRunIntValue(RunDataType.WO_CURTAIN_EAR_TYPE)
        val compatActivity: AppCompatActivity? = currentActivity as? AppCompatActivity
        // The forced-upgrade check applies only when the current activity is an AppCompatActivity
        // and the WO_CURTAIN_EAR_TYPE run value is 0. A null forceUpgradeVersion becomes 0, which
        // never exceeds a non-negative bleVersion.
        if (compatActivity != null && mode == 0) {
            val info = DeviceRepo.getForceOTAVersion("WoCurtain3")
            val forceOtaVersion = info.forceUpgradeVersion ?: 0
            if (bleVersion < forceOtaVersion) {
                // The promise is handed to checkForceOTA and its result listener, and it is not
                // resolved here.
                checkForceOTA(compatActivity, woDevice, forceOtaVersion, promise)
                return
            }
        }

        promise.resolve(assumeRNDeviceInfo(woDevice))
    }

    /**
     * A device not flagged WO_CURTAIN_IN_GROUP passes at once. Otherwise up to 6 chain-status
     * queries are sent, and the check passes as soon as reply byte 1 equals 1. A failed send waits
     * 1 s, a reply with any other value retries at once, and any exception counts as a failure.
     */
    private suspend fun checkStatus(device: IDevice): Boolean {
        try {
            if (!device.getRunBoolValue(RunDataType.WO_CURTAIN_IN_GROUP)) return true

            (0 until 6).forEach {
                val curtainCmd = CmdGenerator.curtainChainStatus()
                val result2 = DeviceController.sendBleCmdSync(device, curtainCmd)
                if (!result2.isSuccess()) {
                    delay(1000)
                    // return@forEach only ends this iteration and acts like continue; the
                    // surrounding function does not return here.
                    return@forEach
                }
                when (result2.reply[1].toInt() == 1 ) {
                    true -> return true
                    false -> return@forEach
                }
            }

            return false
        } catch (e: Exception) {
            Logger.e(e.message)
            return false
        }
    }

    /**
     * Both devices must be set. Linkage then starts with 3 retries on its first pass.
     */
    private fun startCurtainGroupPairing(promise: Promise) {
        if (mMainDevice == null || mSubDevice == null) {
            promise.reject("error", "Curtain3 group failed.")
            return
        }

        realLinkage(3, false, promise)
    }

    /**
     * Sends the linkage command for the sub mac to the main device; failure of this command
     * rejects with no retry. The motion-mode command is then tried retryCount+1 times, waiting 2 s
     * after each failure. With 3 that is 4 tries; if they all fail, the function launches itself
     * once more with 30, which means a fresh linkage and up to 31 tries, and a second failure
     * rejects.
     */
    private fun realLinkage(retryCount: Int, isRetry: Boolean, promise: Promise) {
        MainScope().launch {
            val subDeviceMac = simplifyMac(mSubDevice!!.uniqueId())
            val cmd = CmdGenerator.curtainLinkage(subDeviceMac)
            var result = DeviceController.sendBleCmdSync(mMainDevice!!, cmd)
            if (!result.isSuccess()) {
                promise.reject("error", "Curtain3 group failed.")
                return@launch
            }

            if (retryCount >= 0) {
                for (i in 0..retryCount) {
                    val motionCmd = CmdGenerator.curtainMotionMode(0, 3)
                    result = DeviceController.sendBleCmdSync(mMainDevice!!, motionCmd)
                    if (result.isSuccess()) {
                        break
                    }
                    delay(2000)
                }
            }

            if (!result.isSuccess()) {
                if (!isRetry) {
                    realLinkage(30, true, promise)
                    // The current coroutine ends here, and the relaunched one settles the promise.
                    return@launch
                } else if (!result.isSuccess()){
                    promise.reject("error", "Curtain3 group failed.")
                    return@launch
                }
            }

            // From here on only local state changes. The master records the sub mac as its next
            // device, both devices get the isGroup and isMaster flags and the same "main,sub"
            // deviceLinks, and the master clears calibration and sets in-group. The server is
            // updated later, in toSuccessPage.
            mMainDevice!!.setRunStringValue(RunDataType.WO_CURTAIN_NEXT_MAC, simplifyMac(mSubDevice!!.uniqueId()))

            val deviceLink = arrayOf(simplifyMac(mMainDevice!!.uniqueId()), simplifyMac(mSubDevice!!.uniqueId()))
            val deviceLinkStr = deviceLink.toList()

            mMainDevice!!.device.setRunBoolValue(RunDataType.WO_CURTAIN_CALIBRATION, false)
            mMainDevice!!.device.setMeta("isGroup", true)
            mMainDevice!!.device.setMeta("isMaster", true)
            mMainDevice!!.device.setMeta("deviceLinks", deviceLinkStr.joinToString(","))
            mMainDevice!!.device.setRunBoolValue(RunDataType.WO_CURTAIN_IN_GROUP, true)

            mSubDevice!!.device.setMeta("isGroup", true)
            mSubDevice!!.device.setMeta("isMaster", false)
            mSubDevice!!.device.setMeta("deviceLinks", deviceLinkStr.joinToString(","))

            // Observers of "updateDeviceBasicInfo" are told before the promise resolves. An
            // exception while building the device info is only logged.
            LiveDataBus.get().with("updateDeviceBasicInfo").value = true
            try {
                promise.resolve(assumeRNDeviceInfo(mMainDevice!!))
            } catch (e: Exception) {
                Logger.e(e.message)
            }
        }

    }

    @ReactMethod
    fun postWoDeviceToServer(name: String, roomId: String?, promise: Promise) {
        // Without a sub device the flow falls back to single mode, so beforeDeviceSave and
        // toSuccessPage never touch mSubDevice.
        if (mSubDevice == null) {
            mIsGroup = false
        }
        val selectedFamilyId = FamilyManager.getCurFamilyId()
        mMainDevice!!.device.deviceName = name
        MainScope().launch {
            // Only devices not yet registered to the user are saved. The save runs before a room
            // is chosen, so a missing room rejects after the devices already exist.
            val woDeviceList = beforeDeviceSave()
            val ret = DeviceRepo.saveDevices(woDeviceList)
            if (ret == BizStatus.success.code) {
                // An empty roomId picks the family's first room of DEFAULT type; otherwise that
                // room is read from the local database.
                val selectedRoom = if (roomId.isNullOrEmpty()) {
                    val allRooms = RoomRepo.loadFamilyRooms(selectedFamilyId)
                    allRooms.firstOrNull { it.roomType == RoomType.DEFAULT.code }
                } else {
                    RoomRepo.loadRoomFromDb(selectedFamilyId, roomId)
                }

                if (selectedRoom == null) {
                    //默认房间不存在
                    Logger.e("默认房间不存在")
                    promise.reject("error", "Failed to upload, Please try again.")
                } else {
                    //跳转成功页
                    saveDeviceAndSort(mMainDevice!!, selectedRoom, promise)
                }

            } else if (ret == BizStatus.remarkNameExistError.code) {
                // A duplicate remark name rejects with the numeric status code as the message, so
                // JS can tell it apart from the generic failure.
                promise.reject("error", BizStatus.remarkNameExistError.code.toString())
            } else {
                showToast(R.string.something_wrong)
                promise.reject("error", "Failed to upload, Please try again.")
            }
        }
    }

    /**
     * Fills the family id as groupID, the room and the owner ids, then saves the device locally
     * and adds it to the family-wide order. Its mac is then put at the front of the room's sort
     * list, and the server sort runs through DeviceViewModel. Success continues in toSuccessPage.
     */
    suspend fun saveDeviceAndSort(woDevice: WoCurtain3Device, selectedRoom: Room, promise: Promise) {

        //单控或者多控，保存设备
        val groupId = FamilyManager.getCurFamilyId()
        woDevice.device.groupID = groupId
        woDevice.device.roomID = selectedRoom.roomID
        woDevice.device.ownerUserID = FamilyManager.getCurFamilyOwnerId()
        woDevice.device.uId = FamilyManager.getCurFamilyOwnerId()
        DeviceRepo.saveDeviceToDb(woDevice.device)
        //添加到大排序
        ISpaceDataService.getInstance()?.addToAllDevice(woDevice.uniqueId(), groupId)

        //重新排序
        val deviceMac =
            simplifyMac(
                woDevice.device.uniqueId(),
                !DeviceType.tuyaCameras.contains(woDevice.device.devType)
            )
        // The device is already saved locally at this point; only the sorting and completion are
        // abandoned.
        val roomSortInfo = ISpaceDataService.getInstance()?.getRoomSortInfo(selectedRoom.roomID)
        if (roomSortInfo == null) {
            Logger.d("添加设备：上传设备信息失败，房间信息为空")
            promise.reject("error", "Failed to upload, Please try again.")
        } else {
            if (selectedRoom.roomType == RoomType.DEFAULT.code) {
                // A default room uses the sortAllDevice list and any other room uses
                // sortRoomDevice. Inserting at index 0 places the new device first.
                roomSortInfo.sortAllDevice!!.defaultRoom.sortArray.add(0, deviceMac)
                ISpaceDataService.getInstance()
                    ?.updateRoomSort(
                        selectedRoom.roomID,
                        roomSortInfo.sortAllDevice!!.defaultRoom.sortArray
                    )
            } else {
                roomSortInfo.sortRoomDevice!!.roomInfo.sortArray.add(0, deviceMac)
                ISpaceDataService.getInstance()
                    ?.updateRoomSort(
                        selectedRoom.roomID,
                        roomSortInfo.sortRoomDevice!!.roomInfo.sortArray
                    )
            }

            // The return leaves saveDeviceAndSort itself, so no sort request is made without an
            // activity to scope it.
            val compatActivity: AppCompatActivity = currentActivity as? AppCompatActivity ?: run {
                promise.reject("error", "Failed to upload, Please try again.")
                return
            }
            // The ViewModel is scoped to the current activity, and the LiveData result is observed
            // with that activity as lifecycle owner.
            val deviceViewModel = ViewModelProvider(compatActivity)[DeviceViewModel::class.java]
            compatActivity.lifecycleScope.launch(Dispatchers.Main) {
                deviceViewModel.sortRoomDevice(
                    roomSortInfo, selectedRoom.roomID,
                    if (selectedRoom.roomType == RoomType.DEFAULT.code) RoomType.DEFAULT else RoomType.NORMAL
                ).observe(compatActivity) {
                    // Any status other than success rejects the promise.
                    if (it == BizStatus.success.code) {
                        // toSuccessPage suspends, so it gets its own coroutine in the activity
                        // scope instead of running inside the observer.
                        compatActivity.lifecycleScope.launch { toSuccessPage(promise) }
                    } else {
                        promise.reject("error", "Failed to upload, Please try again.")
                    }
                }

            }
        }
    }

    /**
     * Collects DeviceInfo entries only for devices the user does not yet own, after filling in
     * their family, uId and owner fields. The list is empty when all are already registered.
     * mSubDevice must be set whenever mIsGroup is true.
     */
    fun beforeDeviceSave() : List<DeviceInfo> {
        val result = mutableListOf<DeviceInfo>()

        // main 窗帘3。
        if (DeviceRepo.findUserPhysicalDevice(simplifyMac(mMainDevice!!.uniqueId())) == null) {
            mMainDevice!!.device.groupID = FamilyManager.getCurFamilyId()
            mMainDevice!!.device.uId = FamilyManager.getCurFamilyOwnerId()
            mMainDevice!!.device.ownerUserID = FamilyManager.getCurFamilyOwnerId()
            result.add(
                DeviceUtil.deviceInfoFrom(mMainDevice!!.device)
            )
        }

        if (mIsGroup) {
            if (DeviceRepo.findUserPhysicalDevice(simplifyMac(mSubDevice!!.uniqueId())) == null) {
                mSubDevice!!.device.groupID = FamilyManager.getCurFamilyId()
                mSubDevice!!.device.uId = FamilyManager.getCurFamilyOwnerId()
                mSubDevice!!.device.ownerUserID = FamilyManager.getCurFamilyOwnerId()
                result.add(
                    DeviceUtil.deviceInfoFrom(mSubDevice!!.device)
                )
            }
        } else {
            // In single mode the main device is marked as an ungrouped master, and nothing is
            // added for a sub device.
            mMainDevice?.isGroup = false
            mMainDevice?.isMaster = true
        }
        return result
    }

    /**
     * Single mode only notifies listeners and resolves. Group mode sends one update with two
     * DeviceInfo entries and repeats the local group metadata only after the server reports
     * success.
     */
    suspend fun toSuccessPage(promise: Promise) {
        if (!mIsGroup) {
            //单控。
            LiveDataBus.get().with("updateDeviceBasicInfo").value = true
            promise.resolve(assumeRNDeviceInfo(mMainDevice!!))
            return
        }

        val deviceLink = arrayOf(simplifyMac(mMainDevice!!.uniqueId()), simplifyMac(mSubDevice!!.uniqueId()))
        val deviceLinkStr = deviceLink.toList()

        var updateInfo: Array<DeviceInfo> = emptyArray()
        // The two entries differ only in the first boolean after the nulls: true for the main
        // device and false for the sub. Both carry the same [main, sub] link list.
        updateInfo += DeviceInfo(
            null, simplifyMac(mMainDevice!!.uniqueId()), null, null, null, null, null, null, null,
            true, true, false, true, deviceLinkStr,
        )
        updateInfo += DeviceInfo(
            null, simplifyMac(mSubDevice!!.uniqueId()), null, null, null, null, null, null, null,
            false, true, false, true, deviceLinkStr,
        )

        val result = DeviceRepo.updateDeviceV3(updateInfo.toList())
        if (result == BizStatus.success.code) {

            mMainDevice!!.device.setRunBoolValue(RunDataType.WO_CURTAIN_CALIBRATION, false)
            mMainDevice!!.device.setMeta("isGroup", true)
            mMainDevice!!.device.setMeta("isMaster", true)
            mMainDevice!!.device.setMeta("deviceLinks", deviceLinkStr.joinToString(","))

            mSubDevice!!.device.setMeta("isGroup", true)
            mSubDevice!!.device.setMeta("isMaster", false)
            mSubDevice!!.device.setMeta("deviceLinks", deviceLinkStr.joinToString(","))
            LiveDataBus.get().with("updateDeviceBasicInfo").value = true

            promise.resolve(assumeRNDeviceInfo(mMainDevice!!))

        } else {
            promise.reject("error", "Failed to upload, Please try again.")
        }
    }

    @ReactMethod
    fun disconnectDevice(promise: Promise) {
        // Resolves null without touching any BLE connection.
        promise.resolve(null)
    }

    @ReactMethod
    fun changeIsGroup(isGroup: Boolean, promise: Promise) {
        // Changes only the module mode and the main device's in-group run flag, then resolves
        // {status: true}.
        mIsGroup = isGroup
        mMainDevice?.device?.setRunBoolValue(RunDataType.WO_CURTAIN_IN_GROUP, isGroup)
        promise.resolve(assumeCallbackMsg("status", true))
    }

    /**
     * Only String, Boolean and Int values are written. Any other type yields an empty map.
     */
    fun assumeCallbackMsg(key: String, content: Any): WritableMap {
        return Arguments.createMap().apply {
            when(content) {
                is String -> putString(key, content)
                is Boolean -> putBoolean(key, content)
                is Int -> putInt(key, content)
            }
        }
    }

    /**
     * Adds the device's home defaults under "extra" to its React properties. The !! throws if the
     * JSON cannot be converted.
     */
    fun assumeRNDeviceInfo(device: WoCurtain3Device) : WritableMap{
        val dic: JSONObject = device.generateReactProperty()
        dic.put("extra", device.defaultParamToHome())
        return dic.toWritableMap()!!
    }

    override fun getName(): String {
        // JS looks up this module by this name, not by the class name.
        return "Curtain3BridgeModule"
    }

    /**
     * Opens the forced firmware upgrade page when the device firmware is older than [forceOtaVersion].
     */
    private fun checkForceOTA(
        compatActivity: AppCompatActivity,
        woDevice: WoCurtain3Device,
        forceOtaVersion:Int,
        promise: Promise
    ): Boolean {
        // The OTA info is computed before the version check.
        val otaInfo = OTAManager.checkForceOTA(woDevice.device, forceOtaVersion)
        // This repeats the caller's bleVersion < forceOtaVersion test, so it holds whenever
        // resetCurtain reaches here.
        val hasForceOTA = forceOtaVersion > woDevice.device.bleVersion

        // The activity must be a ReactContainerActivity or the cast throws. The listener is
        // registered under "curtain3ForceUpgrade" with request code 17, the same code passed to
        // navigation below.
        if (hasForceOTA) {
            (compatActivity as ReactContainerActivity).registerActivityResult(
                "curtain3ForceUpgrade",
                ForceOtaResultListener(
                    17,
                    promise,
                    this,
                    woDevice,
                    compatActivity
                )
            )

            // A failure to emit the JS event is only logged, and the upgrade page still opens.
            try {
                val map = Arguments.createMap()
                ReactNativeEvent.emitEvent("CURTAIN3_FORCE_FIRMWARE_UPGRADE", map)
            } catch (e: Throwable) {
                Logger.d("FirmwareOtaActivity reactEvent err:${e.message}")
            }

            // The device and its OTA info are stored in memory under these keys before the upgrade
            // route is opened.
            ARouterUtil.putMemData(
                "curDeviceData",
                woDevice.device
            )
            ARouterUtil.putMemData(
                "otaInfoKey",
                otaInfo
            )
            ARouterUtil.navigation(
                compatActivity,
                "/device/importantUpgrade",
                17
            )
            return true
        }
        return false
    }
}
