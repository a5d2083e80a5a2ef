/*
 * Talks to a device over its command channel to list the Wi‑Fi networks it scanned, grade their
 * signal strength and read back its stored SSID, and updates device names and checks whether a
 * device may move to another home. getSsidLists drives a staged exchange (sub-commands 0x01, 0x02,
 * 0x03, then chunked SSID packets). getSignalLists pairs the i-th name with the signal the device
 * reports for index i, so it expects names in the order getSsidLists built them. getWifiName reads
 * the stored SSID section by section through getSsidData's retry loop. The rename methods report
 * the outcome to a React Native Promise and a Boolean listener, persist through DeviceRepo and
 * post true to the "updateDeviceBasicInfo" LiveDataBus key; canChangeRoom and getChangeRoomTip
 * only read device state.
 */
package com.valvodor.device.util

import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.valvodor.milebex.R
import com.facebook.react.bridge.Promise
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.net.BizStatus
import com.valvodor.common.util.HexUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.ktxRunOnUi
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.DeviceApp
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.abs.type.RemoteDevice
import com.valvodor.device.control.CmdResult
import com.valvodor.device.control.DeviceController
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.impl.button.device.WoButtonDevice
import com.valvodor.device.impl.common.vm.DeviceViewModel
import com.valvodor.device.impl.keypad.dto.WoKeypadDevice
import com.valvodor.device.impl.lock.dto.WoLockDevice
import com.valvodor.device.impl.remote.bean.HttpPostRemoteBean
import com.valvodor.device.impl.remote.data.legacy.HttpUtils
import com.valvodor.device.impl.remote.fragment.BaseRemoteFragment
import com.valvodor.device.impl.remote.room.RoomAppDatabase
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.MqttCmdGenerator
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.ble.BleMsgParser
import com.valvodor.device.repo.DeviceRepo
import kotlinx.coroutines.delay
import kotlin.math.abs

/**
 * Stateless apart from TAG; every method works only on its arguments and the shared repositories
 * and bus.
 */
object DeviceOperateUtils {

    private const val TAG = "DeviceOperateUtils"

    /**
     * 获取ssid列表
     */
    suspend fun getSsidLists(physicalDevice: IDevice): ArrayList<String> {
        val wifiList: ArrayList<String> = arrayListOf()
        val ssidScanStartTime = System.currentTimeMillis() // ssid的开始扫描时间
        // Sub-command 0x01 must be answered successfully before polling with 0x02 begins; a failed
        // reply returns an empty list at once.
        var cmdResult = DeviceController.sendBleCmdSync(physicalDevice, CmdGenerator.newGetScanSsidREQPacket(0x01), false)
        if (!BleMsgParser.checkReplySuccess(cmdResult.reply)) {
            Logger.d(TAG,
                "添加设备：扫描周边的ssid出错"
            )
            return arrayListOf()
        }
        delay(200)

        // 启动设备去扫描ssid
        cmdResult = DeviceController.sendBleCmdSync(physicalDevice, CmdGenerator.newGetScanSsidREQPacket(0x02), false)
        // Polls with 0x02 every 500 ms; any failed reply during polling returns an empty list
        // rather than retrying.
        var scanDone = false // 是否已经扫描完成
        while (true) {
            Logger.d(TAG,
                "添加设备：扫描周边的ssid=" + cmdResult.reply
            )
            if (!BleMsgParser.checkReplySuccess(cmdResult.reply)) {
                return arrayListOf()
            }else {
                if (cmdResult.reply != null && cmdResult.reply.size > 1) {
                    // Only reply[1] equal to 0x33 ends polling; a reply of one byte or fewer
                    // leaves scanDone unchanged and polling goes on.
                    scanDone = cmdResult.reply[1].toInt() == 0X33
                }
                if (!scanDone) {
                    delay(500)
                }
                val p = System.currentTimeMillis()
                // The 10-second deadline counts from before the 0x01 request, so the 200 ms pause
                // is included; on timeout scanDone stays false and the still-empty wifiList is
                // returned at the check below.
                if (scanDone || ((p - ssidScanStartTime) > 10 * 1000)) {
                    break
                }
                cmdResult = DeviceController.sendBleCmdSync(physicalDevice, CmdGenerator.newGetScanSsidREQPacket(0x02), false)
            }
        }

        Logger.d(TAG,
            "添加设备：扫描周边的ssid-done=$scanDone"
        )
        // 扫描失败, 返回失败, 停止
        if (!scanDone) {
           return wifiList
        }
        // Sub-command 0x03 returns the SSID count in reply[1], read below.
        cmdResult = DeviceController.sendBleCmdSync(physicalDevice, CmdGenerator.newGetScanSsidREQPacket(0x03), false)
        if (!BleMsgParser.checkReplySuccess(cmdResult.reply)) { // 获取ssid数量失败
            Logger.d(TAG,
                "添加设备：扫描周边的ssidNumber失败"
            )
            return arrayListOf()
        }

        // 获取ssid的内容
        val ssidList = mutableListOf<ByteArray>()
        wifiList.clear()
        var index = 0 // 当前ssid的分包序号
        if (cmdResult.reply.size < 2) {
            Logger.d(TAG,
                "添加设备：扫描周边的ssidNumber失败"
            )
            return arrayListOf()
        }
        // The byte is signed, so a count above 127 reads negative; zero or a negative count
        // returns the empty list at the next check.
        val ssidTotal = cmdResult.reply[1].toInt() // 获取ssid总数量
        if (wifiList.size >= ssidTotal) {
            return wifiList
        }
        // Arguments are the SSID's position (wifiList.size, the number already finished) and the
        // packet number within that SSID (index).
        cmdResult = DeviceController.sendBleCmdSync(physicalDevice, CmdGenerator.newGetScanSsidInfoREQPacket(wifiList.size, index), false)
        while(true) {
            if (!BleMsgParser.checkReplySuccess(cmdResult.reply)) {
                Logger.d(TAG,
                    "添加设备：获取ssid列表失败"
                )
                return arrayListOf()
            }
            // 获取当前ssid的长度(第二个是长度；第三个是包序号；从第四个开始是ssid数据)
            if (cmdResult.reply.size < 4) {
                Logger.d(TAG,
                    "添加设备：获取ssid列表失败"
                )
                return arrayListOf()
            }
            // Bytes are signed, so a length or sequence above 127 reads negative and the check
            // below aborts the whole list.
            val length = cmdResult.reply[2]
            // 获取第i个ssid的包序号
            val bagSequence = cmdResult.reply[3]
            if (length < 0 || bagSequence < 0) {
                Logger.d(TAG,
                    "添加设备：获取ssid列表失败"
                )
                return arrayListOf()
            }

            // Packet 0 of an SSID allocates that SSID's buffer sized to its full length; later
            // packets of the same SSID write into it.
            if (bagSequence.toInt() == 0) { // 如果是第一包数据, 取ssid的长度初始化数组
                Logger.d(
                    TAG,
                    "添加设备：index:" + wifiList + ".size;lengh:" +length
                )
                ssidList.add(ByteArray(length.toInt()))
            }
            // If a new SSID's first packet does not carry sequence 0, no buffer exists at position
            // wifiList.size and the list is abandoned.
            if (ssidList.size <= wifiList.size) {
                Logger.d(TAG,
                    "添加设备：获取ssid列表失败"
                )
                return arrayListOf()
            }
            val eachSSID = ssidList[wifiList.size]
            // SSIDs arrive in 16-byte slices. For length 20: sequence 0 gives (0+1)*16 = 16 < 20,
            // so 16 bytes are copied; sequence 1 gives 32 >= 20, so 20 - 16 = 4 bytes finish it.
            val copyLength = if ((bagSequence + 1) * 16 >= length) length - bagSequence * 16 else 16
            if (copyLength < 0
                || bagSequence * 16 + copyLength > eachSSID.size
                || 4 + copyLength > cmdResult.reply.size) {
                Logger.d(TAG,
                    "添加设备：获取ssid列表失败"
                )
                return arrayListOf()
            }
            // 拷贝本包的ssid数据（最多16个字节）到ssid数组
            if ((bagSequence+1) * 16 >= length) {
                System.arraycopy(cmdResult.reply, 4, eachSSID, bagSequence * 16, copyLength)
                Logger.d(
                    TAG,
                    "添加设备：ssid名=" + String(eachSSID)
                )

                // 将本周边ssid放入列表
                wifiList.add(String(eachSSID))
                if (wifiList.size >= ssidTotal) {
                    return wifiList
                }
                index = 0
            } else {
                System.arraycopy(cmdResult.reply, 4, eachSSID, bagSequence * 16, copyLength)
                index++
            }
            if (wifiList.size >= ssidTotal) {
                return wifiList
            }
            // With index reset this asks for the next SSID; otherwise it asks for the next packet
            // of the current one.
            cmdResult = DeviceController.sendBleCmdSync(physicalDevice, CmdGenerator.newGetScanSsidInfoREQPacket(wifiList.size, index), false)
        }

    }

    /**
     * 获取ssid的信号强度列表
     */
    suspend fun getSignalLists(physicalDevice: IDevice, wifiLists: ArrayList<String>): HashMap<String, Int> {
        // Networks whose reply fails are left out of the map, so it can hold fewer entries than
        // wifiLists; equal names share one key and the later reading wins.
        val map = hashMapOf<String, Int>()
        if (wifiLists.isEmpty()) {
            return map
        }
        val ssidTotal = wifiLists.size
        var index = 0
        Logger.d(TAG,
            "发送wifi的信号强度：$index  ," + HexUtil.bytesToHex(CmdGenerator.newGetSsidSignalREQPacket(index)))
        var cmdResult = DeviceController.sendBleCmdSync(physicalDevice,
            CmdGenerator.newGetSsidSignalREQPacket(index), false)
        while (true) {
            if (BleMsgParser.checkReplySuccess(cmdResult.reply)) {
                // Dropping 6 hex characters skips the first three reply bytes; the rest are ASCII
                // characters parsed as an integer, and abs removes any sign, e.g. text "-72" gives
                // 72.
                val hex = HexUtil.bytesToHex(cmdResult.reply).substring(6)
                val strVal = HexUtil.hexToAscii(hex)
                val signValue = abs(strVal.toInt())
                // Branches are tried in order, so 65 already matches the second branch and gets 3;
                // e.g. 72 gives 2, and 81 or more gives 1.
                val signalLevel = when {
                    signValue < 50 -> { // v4
                        4
                    }
                    50 <= signValue && signValue < 66 -> { // v3
                        3
                    }
                    65 <= signValue && signValue < 81 -> { // v2
                        2
                    }
                    else -> {// v1
                        1
                    }
                }
                // Only successful replies are stored and followed by the 200 ms pause; a failed
                // one moves straight to the next index.
                map[wifiLists[index]] = signalLevel
                Logger.d(TAG,
                    "获取wifi的信号强度：$index ," +
                            "hex = ${HexUtil.bytesToHex(cmdResult.reply)} ," +
                            "wifiName=${wifiLists[index]}," +
                            "signalValue=$signValue ," +
                            "signalLevel=$signalLevel ," +
                            "剩余长度=${cmdResult.reply[2].toInt()}")
                delay(200)
            }
            // Each index gets exactly one request, with no retry, and the loop ends after index
            // ssidTotal - 1.
            index++
            if (index >= ssidTotal) {
                return map
            } else {
                Logger.d(TAG,
                    "发送wifi的信号强度：$index  ," + HexUtil.bytesToHex(CmdGenerator.newGetSsidSignalREQPacket(index)))
                cmdResult = DeviceController.sendBleCmdSync(physicalDevice,
                    CmdGenerator.newGetSsidSignalREQPacket(index), false)
            }
        }
    }


    /**
     * 获取指定ssid 的信号强度
     */
    suspend fun getSignal(physicalDevice: IDevice, index: Int): Int{
        var signalLevel = 1
        val cmdResult = DeviceController.sendBleCmdSync(physicalDevice,
            CmdGenerator.newGetSsidSignalREQPacket(index), false)
        if (BleMsgParser.checkReplySuccess(cmdResult.reply)) {
            val hex: String = HexUtil.bytesToHex(cmdResult.reply).substring(6)
            val strVal = HexUtil.hexToAscii(hex)
            val signValue = abs(strVal.toInt())
            Log.d("signalLevel", "-----signalValue=$signValue")
            // Same thresholds as getSignalLists; a value of 81 or more keeps the initial level 1.
            if (signValue < 50) { // v4
                signalLevel = 4
            } else {
                if (50 <= signValue && signValue < 66) { // v3
                    signalLevel = 3
                } else {
                    if (65 <= signValue && signValue < 81) { // v2
                        signalLevel = 2
                    }
                }
            }
            return signalLevel
        }
        // A failed reply reports the weakest level, 1.
        return 1
    }
    /**
     * 获取SSID
     * @param physicalDevice IDevice
     * @return String
     */
    suspend fun getWifiName(physicalDevice: IDevice): String{

        var section = 0
        //第一次获取ssid
        var result = getSsidData(physicalDevice, section)
        // A section the device still does not answer leaves the name empty.
        if (!result.isSuccess()) return ""
        // reply[1] holds the total SSID byte count and the name bytes start at index 3, so
        // reply[0] and reply[2] are not part of the name.
        val data = ArrayList<Byte>(result.reply.slice(3..result.reply.lastIndex))

        // Sections are fetched until the collected bytes reach the announced total; e.g. a total
        // of 30 with 20 bytes in section 0 needs section 1 to add the last 10.
        while (data.size < result.reply[1]) {
            ++section
            result = getSsidData(physicalDevice, section)
            if (!result.isSuccess()) return ""
            data.addAll(result.reply.slice(3..result.reply.lastIndex))
        }
        // Bytes that are not valid UTF-8 decode to U+FFFD, which is then shown as a space.
        val wifiName = String(data.toByteArray(),Charsets.UTF_8).replace("\uFFFD", " ")
        return wifiName

    }

    private suspend fun getSsidData(physicalDevice: IDevice, section: Int): CmdResult {
        var req: CmdResult
        val ssidReadStartTime = System.currentTimeMillis()
        // Retries 500 ms apart until a reply succeeds or 10 seconds have passed since the first
        // request; the last reply is returned either way.
        while (true) {
            // Fresh random bytes are made on each attempt and the same bytes go both inside the
            // MQTT frame and as the last argument to sendCmdSync.
            val randomBytes = HexUtil.getRandomBase62Bytes()
            req = DeviceController.sendCmdSync(physicalDevice,
                CmdGenerator.getWifiSSID(section),
                MqttCmdGenerator.sendBcdCommand(
                    physicalDevice.uniqueId(),
                    physicalDevice.devType,
                    randomBytes,
                    true,
                    CmdGenerator.getWifiSSID(section)
                ), randomBytes)
            if (req.isSuccess() || System.currentTimeMillis() - ssidReadStartTime > 10 * 1000) break
            delay(500)
        }
        return req
    }

    /**
     * 上传物理设备名称
     */
    fun uploadPhysicalDeviceName(
        activity: AppCompatActivity,
        name: String,
        device: PhysicalDevice,
        promise: Promise,
        updateListener: (Boolean) -> Unit) {
        // A WoBulb whose "isGroup" meta is true is renamed through its group name, not its device
        // name.
        val isBulbGroup = device.devType == DeviceType.WoBulb.code && (device.getMeta("isGroup", false) as Boolean)
        val b: DeviceInfo = if (!isBulbGroup) {
            // Tuya cameras pass false as simplifyMac's second argument; every other type passes
            // true.
            DeviceInfo(deviceMac = DeviceController.simplifyMac(device.uniqueId(), !DeviceType.tuyaCameras.contains(device.devType)) , deviceName = name,)
        } else {
            DeviceInfo(deviceMac = DeviceController.simplifyMac(device.uniqueId(), !DeviceType.tuyaCameras.contains(device.devType)) , groupName = name,)
        }
        // A WoHand with no record in the family is renamed locally only: no server call, and the
        // name is also saved as an alias.
        val onlyDeviceUpdateName = device.devType == DeviceType.WoHand.code
                && DeviceRepo.loadOnePDInFamily(DeviceController.simplifyMac(device.uniqueId()))==null
        if (onlyDeviceUpdateName) {
            device.deviceName = name
            BotDataStore.saveAlias(device.uniqueId(), name)
            LiveDataBus.get().with("updateDeviceBasicInfo").value = true
            promise.resolve(name)
            updateListener(true)
        } else {
            // The ViewModel is scoped to the activity, and the returned LiveData is observed with
            // the activity as owner, so the callback only fires while that lifecycle is active.
            val deviceViewModel = ViewModelProvider(activity).get(DeviceViewModel::class.java)
            val data = deviceViewModel.editDeviceV3(listOf(b))
            data.observe(activity, Observer {
                // On success the server now holds the name, so the local alias is cleared with
                // null before the device is saved and the bus is notified.
                if (it == BizStatus.success.code) {
                    if (!isBulbGroup) {
                        device.deviceName = name
                    } else {
                        device.setMeta("groupName", name)
                    }
                    DeviceRepo.saveDeviceToDb(device)
                    BotDataStore.saveAlias(device.uniqueId(), null)
                    LiveDataBus.get().with("updateDeviceBasicInfo").value = true
                    promise.resolve(name)
                    updateListener(true)
                } else {
                    // Status 120 is answered with the "name existed" text; every other non-success
                    // code gets the generic retry text.
                    if (it == 120) {
                        promise.reject(it.toString(), resIdToString(R.string.text_name_existed))
                        updateListener(false)
                    } else {
                        promise.reject(it.toString(), resIdToString(R.string.error_please_try_again))
                        updateListener(false)
                    }
                }
            })
        }
    }

    /**
     * 上传远红外
     */
    fun uploadRemoteDevice(
        activity: AppCompatActivity,
        device: RemoteDevice,
        name: String?,
        promise: Promise,
        updateListener: (Boolean) -> Unit
    ) {
        // The local Room database version is sent along with the remote's data in the upload bean.
        val dbVersion = RoomAppDatabase.getAppDatabase(activity).useRawDao().dbVersion
        val entity = HttpPostRemoteBean(device, dbVersion)
        entity.setRemoteName(name)
        HttpUtils.updateZipRemote(entity, object : BaseRemoteFragment.OnSendRemoteListener {
            override fun onSuccess(bytes: ByteArray?) {
                // The success path needs a non-null name; the !! assertion throws if it is null.
                device.deviceName = name!!
                DeviceRepo.saveDeviceToDb(device)
                promise.resolve(name)
                updateListener(true)
                // The LiveDataBus value is set inside ktxRunOnUi, unlike the promise and listener
                // calls before it, which run on whatever thread delivers onSuccess.
                ktxRunOnUi {
                    LiveDataBus.get().with("updateDeviceBasicInfo").value = true
                }
            }

            override fun fail(statusCode: Int, msg: String?) {
                ktxRunOnUi {
                    updateListener(false)
                    // Status 120 selects the "name existed" text; the reject code passed to the
                    // promise is msg as text, not the status code.
                    if (statusCode == 120) {
                        promise.reject(msg.toString(), resIdToString(R.string.text_name_existed))
                    } else {
                        promise.reject(msg.toString(), resIdToString(R.string.error_please_try_again))
                    }
                }
            }
        })

    }

    /**
     * 能否转家
     * @return first 是否可以转家 second 提示内容resId
     */
    fun canChangeRoom(type: String, mac: String): Pair<Boolean, Int> {
        // Returns whether the move is allowed, plus a string resource id for the prompt; -1 means
        // there is nothing to show.
        when {
            type == DeviceType.WoKeypad.code || type == DeviceType.WoKeypadTouch.code -> {
                val physicalDevice = DeviceUtil.getPhysicalDevice(mac)
                val runAnyValue = physicalDevice.getRunAnyValue(RunDataType.WO_DEVICE_PROXY)
                // Reuses the keypad proxy cached under WO_DEVICE_PROXY if it is a WoKeypadDevice;
                // otherwise builds one through its PhysicalDevice constructor and stores it,
                // replacing any other value there.
                val woKeypadDevice: WoKeypadDevice =  if (runAnyValue is WoKeypadDevice) {
                    runAnyValue
                } else {
                    val k = WoKeypadDevice::class.java
                        .getConstructor(PhysicalDevice::class.java)
                        .newInstance(physicalDevice)
                    physicalDevice.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, k)
                    k
                }
                // Allowed only when no lock MAC is recorded; the resource id is returned whether
                // or not the move is allowed.
                return Pair(woKeypadDevice.lockMac.isBlank(), R.string.kpad_paired_can_not_change_family)
            }
            type == DeviceType.WoLock.code -> {
                val physicalDevice = DeviceUtil.getPhysicalDevice(mac)
                val runAnyValue = physicalDevice.getRunAnyValue(RunDataType.WO_DEVICE_PROXY)
                val woLockDevice: WoLockDevice =  if (runAnyValue is WoLockDevice) {
                    runAnyValue
                } else {
                    val k = WoLockDevice::class.java
                        .getConstructor(PhysicalDevice::class.java)
                        .newInstance(physicalDevice)
                    physicalDevice.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, k)
                    k
                }

                // A lock paired with a keypad is refused with the keypad message before remote
                // MACs are checked; with neither, the move is allowed with no prompt (-1).
                if (woLockDevice.keypadMac.isEmpty()) {
                    if (woLockDevice.remoteMacList.isEmpty()) {
                        return Pair(true, -1)
                    } else {
                        return Pair(false, R.string.wobutton_lock_move_family_alert)
                    }
                } else {
                    return Pair(false, R.string.lock_paired_can_not_change_family)
                }
            }
            type == DeviceType.WoButton.code -> {
                val physicalDevice = DeviceUtil.getPhysicalDevice(mac)
                val runAnyValue = physicalDevice.getRunAnyValue(RunDataType.WO_DEVICE_PROXY)
                val woLockDevice: WoButtonDevice =  if (runAnyValue is WoButtonDevice) {
                    runAnyValue
                } else {
                    val k = WoButtonDevice::class.java
                        .getConstructor(PhysicalDevice::class.java)
                        .newInstance(physicalDevice)
                    physicalDevice.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, k)
                    k
                }
                // Allowed only when the button has no lock MAC; the button alert id is returned
                // either way.
                return Pair(woLockDevice.lockMac.isBlank(), R.string.wobutton_move_family_alert)
            }
            else -> {
                return Pair(true, -1)
            }
        }
    }

    /**
     * 弹窗提示是否转家
     */
    fun showChangeRoomTip(
        activity: AppCompatActivity,
        type: String,
        updateListener: (Boolean) -> Unit
    ) {
        val tip = getChangeRoomTip(type)
        if (tip.isEmpty()) {
            updateListener(true)
        } else {
            // Only the confirm action is given a callback that calls updateListener(true); cancel
            // is given none.
            TipUtil.showConfirmDialog(activity, DeviceApp.instance.getString(R.string.Warning),
                tip, R.string.home_move_confrim, R.string.str_cancel, { updateListener(true) })
        }
    }

    /**
     * 转家提示内容
     * @return 提示文本
     */
    fun getChangeRoomTip(type: String): String {
        // The first matching set wins, so a type in more than one set gets the earlier tip; any
        // type outside all sets gets the BLE tip.
        return when {
            DeviceType.linkDeviceTypes.contains(type) -> {//hub
                resIdToString(R.string.home_move_home_hub_tip)
            }
            DeviceType.ceilingTypes.contains(type) -> {//灯设备
                resIdToString(R.string.ceiling_light_move_home_tip)
            }
            DeviceType.wifiDeviceTypes.contains(type) || DeviceType.tuyaCameras.contains(type) || DeviceType.vacummRobot.contains(type) -> {
                // wifi设备 转家
                resIdToString(R.string.home_move_home_change_net_tip)
            }
            else -> {//ble设备
                resIdToString(R.string.home_move_home_ble_tip)
            }
        }
    }

}
