/*
 * Bridges React Native to device control: JS calls the annotated methods here to scan for BLE
 * devices, connect, send commands, stream notifications and follow MQTT topics. Results go back
 * either through the caller's promise or as events from ReactNativeEvent. Scans run as
 * DeviceScanner flows in the current activity's lifecycleScope, and one shared isScanning flag
 * lets only one scan run at a time across startScan, scanDevice and scanDeviceForDevType. Incoming
 * MQTT messages reach onMqttMsg only after register or newSubscribeTopic. They are forwarded when
 * their topic is in subTopicSet or humi2TopicSet.
 */
package com.valvodor.rn.nativeModule

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.amazonaws.mobileconnectors.iot.AWSIotMqttClientStatusCallback
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.valvodor.common.ble.IBleManager
import com.valvodor.common.ble.dto.WoBleDevice
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.logger.Logger
import com.valvodor.common.manager.mqtt.MqttServiceManager
import com.valvodor.common.receiver.MqReceiver
import com.valvodor.common.rn.RNConst
import com.valvodor.common.rn.ReactNativeEvent
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.BLEStateMonitor
import com.valvodor.common.util.FileUtils
import com.valvodor.common.util.HexUtil
import com.valvodor.common.util.LocationStateMonitor
import com.valvodor.common.util.UserUtil
import com.valvodor.common.util.toHex
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.dto.toWritableMap
import com.valvodor.connector.enums.RoomType
import com.valvodor.connector.service.ISpaceDataService
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.abs.getCmdType
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.control.CmdResult
import com.valvodor.device.control.DeviceController
import com.valvodor.device.control.DeviceScanner
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.MqttCmdGenerator
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.protocol.statusCode
import com.valvodor.device.protocol.mqtt.MqttMsgParser
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.usecase.toUseCaseError
import com.valvodor.devicemodel.core.DeviceCacheManager
import com.valvodor.devicemodel.core.bean.DeviceProperty
import com.valvodor.space.repo.RoomRepo
import com.valvodor.milebex.App
import com.valvodor.devicemodel.revivificationMac
import org.json.JSONObject
import java.io.InputStreamReader
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class WoCommunicationModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext), MqReceiver {

    val reactContext: ReactApplicationContext
    /**
     * Coroutines for connect and disconnect run on the main dispatcher; sendCmd and startNotify
     * switch to Dispatchers.IO.
     */
    private val scope = MainScope()
    /**
     * Topics whose MQTT messages are forwarded as STATUS_UPDATE_MSG; subscribe adds to it,
     * unsubscribe and unRegister remove from it, which only stops forwarding here.
     */
    private val subTopicSet = HashSet<String>()
    /**
     * Topics whose MQTT messages are forwarded with the topic itself as the event name; filled by
     * newSubscribeTopic and emptied one topic at a time by newUnsubscribeTopic.
     */
    private val humi2TopicSet = HashSet<String>()
    /**
     * Set to true just before a scan starts and reset in the flow's onCompletion; any scan call
     * that sees true returns without scanning.
     */
    private var isScanning: Boolean = false
    /**
     * Holds at most one notification-forwarding job per restored mac; every access goes through
     * synchronized(notifyHashMap) because startNotify touches it from IO threads.
     */
    private val notifyHashMap = HashMap<String, Job>()


    init {
        this.reactContext = reactContext
    }

    override fun getName(): String {
        return "WoCommunicationModule"
    }

    @ReactMethod
    fun startScan() {

        // The timeout is in milliseconds (the public scanDevice multiplies seconds by 1000), so
        // this scan runs up to 300 s; results that bleDeviceToWoDevice maps to null are not
        // reported.
        scanDevice(300_000, {
            DeviceUtil.bleDeviceToWoDevice(it)?.let { device ->
                emitDevice(device)
            }
        }, {
            emitScanFinished()
        })

    }

    @ReactMethod
    fun stopScan() {
        // Clears the flag at once so a new scan may start, even before the stopped flow's
        // onCompletion runs.
        isScanning = false
        IBleManager.getInstance().stopScan(null)
    }

    private fun emitDevice(device: IDevice) {
        val map = Arguments.createMap().apply {
            putString("deviceType", device.devType)
            putString("deviceMac", device.uniqueId())
            putString("deviceName", device.devName)
        }
        // WoBlindTilt results go out through emitRnEvent, all other types through emitEvent, so
        // each listener only sees its own kind.
        if (device.devType == DeviceType.WoBlindTilt.code) {
            ReactNativeEvent.emitRnEvent("BleScanning", map)
        }else{
            ReactNativeEvent.emitEvent("BleScanning", map)
        }
    }

    private fun emitScanFinished() {
        // Finish is sent on both channels because emitDevice may have used either one during the
        // scan.
        ReactNativeEvent.emitRnEvent("BleScanFinished", null)
        ReactNativeEvent.emitEvent("BleScanFinished", null)
    }

    @ReactMethod
    fun connect(deviceMac: String, promise: Promise) {
        scope.launch {
            try {
                IBleManager.getInstance().connect(DeviceController.revivificationMac(deviceMac))
                promise.resolve(true)
            } catch (t: Throwable) {
                // Any failure, including one from revivificationMac, is mapped through
                // toUseCaseError before rejecting.
                promise.reject(t.toUseCaseError())
            }
        }
    }

    @ReactMethod
    fun disconnect(deviceMac: String, promise: Promise) {
        scope.launch {
            try {
                IBleManager.getInstance().disconnect(DeviceController.revivificationMac(deviceMac))
                promise.resolve(true)
            } catch (t: Throwable) {
                promise.reject(t.toUseCaseError())
            }
        }
    }

    @ReactMethod
    fun sendCmd(data: ReadableMap, promise: Promise) {
        scope.launch(Dispatchers.IO) {
            try {
            // Each JS number is truncated to a byte by toByte, so 255 becomes -1 (0xFF) and 256
            // becomes 0. A missing "cmd" or "deviceMac" throws here and is rejected by the catch
            // below.
            val cmd = data.getArray("cmd")!!.let { array ->
                ByteArray(array.size()) { array.getInt(it).toByte() }
            }
            val rawMac = data.getString("deviceMac")!!
            val device = DeviceUtil.getPhysicalDevice(rawMac)
            // An absent "bleOnly" key means false, so the MQTT-capable path is the default.
            val bleOnly = if (data.hasKey("bleOnly"))
                data.getBoolean("bleOnly")
            else
                false

            // Only the exact string "IOT" prefers MQTT; a missing or any other value prefers BLE.
            val priority =
                if (data.getString("priority") == "IOT") CmdConnectType.CMD_MQTT else CmdConnectType.CMD_BLE
            val mqttType = data.getString("mqttType")
            Logger.d("sendCmd deviceMac:$rawMac")
            // With bleOnly the bytes go to sendBleCmdSync unwrapped; otherwise getCmdType turns
            // the preference into a channel and sendDeviceData wraps the bytes for MQTT as well.
            val resp = if (!bleOnly) {
                val cmdType = device.getCmdType(priority)
                sendDeviceData(device, cmdType, cmd, mqttType?.uppercase(Locale.ROOT))
            } else {
                DeviceController.sendBleCmdSync(device, cmd)
            }
            // Success resolves with the reply as hex; failure rejects with the status code as the
            // error code and the reply hex as the message.
            if (resp.isSuccess) {
                promise.resolve(resp.reply.toHex())
            } else {
                val code = resp.statusCode()
                promise.reject(code.toString(), resp.reply.toHex())
            }
            } catch (t: Throwable) {
                promise.reject(t.toUseCaseError())
            }

        }
    }


    /**
     * Builds the MQTT form of cmd and hands both forms to sendCmdSync together with cmdType. For
     * "ACTH" it also unwraps a reply that came back over MQTT, so the caller gets the same kind of
     * reply as over BLE.
     */
    suspend fun sendDeviceData(
        device: IDevice,
        cmdType: CmdConnectType,
        cmd: ByteArray,
        mqttType: String? = null
    ): com.valvodor.device.control.CmdResult {
        // Stays null on the ACTH path, so sendCmdSync gets a serial number only for BCD-wrapped
        // commands.
        var sn: String? = null
        // "ACTH" commands are wrapped without a serial number; all others get a random one
        var cmdPayload = if (mqttType == "ACTH") {
            MqttCmdGenerator.actCmd(device.uniqueId(), cmd)
        } else {
            sn = HexUtil.getRandomBase62Bytes()
            // WoThermostat and WoCurtain3 use the special BCD builder; every other type uses the
            // standard one with the same arguments.
            if (device.devType == DeviceType.WoThermostat.code || device.devType == DeviceType.WoCurtain3.code) {
                MqttCmdGenerator.sendBcdCommandSpecial(
                    device.uniqueId(),
                    device.devType,
                    sn,
                    true,
                    cmd
                )
            } else {
                MqttCmdGenerator.sendBcdCommand(
                    device.uniqueId(),
                    device.devType,
                    sn,
                    true,
                    cmd
                )
            }
        }
        Logger.d("sendCmd cmd $cmdType: ${HexUtil.bytesToHex(cmd)}")
        Logger.d("sendCmd mqttCmd $cmdType: ${HexUtil.bytesToHex(cmdPayload)}")

        // The raw bytes and the wrapped payload are both passed; result.sendType reports which
        // channel actually carried the command.
        val result = DeviceController.sendCmdSync(device, cmd, cmdPayload, sn, cmdType)
        // An MQTT reply to an ACTH command carries the BLE payload inside, so it is extracted and
        // repackaged with the same success flag and send type.
        val newResult = if (mqttType == "ACTH" && result.sendType == CmdConnectType.CMD_MQTT) {
            val data = MqttMsgParser.getBlePayload(result.reply)
            CmdResult(result.success, data, result.sendType)
        } else {
            result
        }
        return newResult
    }

    @Synchronized
    @ReactMethod
    fun subscribeHome(keys: ReadableArray) {
        for (i in 0 until keys.size()) {
            val key = keys.getString(i)
            if (key.isEmpty()) {
                continue
            }
            // Keys are stored in simplified form so that unsubscribeHome, which simplifies the
            // same way, removes the matching entry.
            val mac = DeviceController.simplifyMac(key)
            if (!RNConst.subscribeMacList.contains(mac)) {
                RNConst.subscribeMacList.add(mac)
            }
        }
    }

    @ReactMethod
    fun unsubscribeHome(keys: ReadableArray?) {
        if (keys == null) {
            return
        }
        for (i in 0 until keys.size()) {
            val key = keys.getString(i)
            if (key.isEmpty()) {
                continue
            }

            val mac = DeviceController.simplifyMac(key)
            RNConst.subscribeMacList.remove(mac)
        }
    }

    @ReactMethod
    fun register() {
        // Registers this module as the MqReceiver with no extra topics; without it onMqttMsg
        // receives nothing.
        MqttServiceManager.register(this, emptyList())
    }

    @ReactMethod
    fun subscribe(params: ReadableMap) {
        val subTopic = params.getString("subTopic")
        val pubTopic = params.getString("pubTopic")
        val msg = params.getString("msg")
        // All three values are required; if any is null or empty, nothing is subscribed, posted or
        // recorded.
        if (subTopic.isNullOrEmpty() || pubTopic.isNullOrEmpty() || msg.isNullOrEmpty()) {
            return
        }
        MqttServiceManager.subscribe(listOf(subTopic))
        MqttServiceManager.postMessage(pubTopic, msg)
        // Recording the topic here is what makes onMqttMsg forward its messages to JS.
        subTopicSet.add(subTopic)
    }

    @ReactMethod
    fun unsubscribe(params: ReadableMap) {
        val subTopic = params.getString("subTopic")
        if (subTopic.isNullOrEmpty()) {
            return
        }

        subTopicSet.remove(subTopic)
    }

    @ReactMethod
    fun unRegister() {
        // Forwarding is cut off before the receiver is unregistered.
        subTopicSet.clear()
        MqttServiceManager.unRegister(this)
    }

    override fun onMqttMsg(topic: String, payload: ByteArray) {
        Logger.d("WoCommunicationModule onMqttMsg topic:$topic")
        // A topic in both sets is emitted twice, once as STATUS_UPDATE_MSG and once under its own
        // name; the payload is decoded with the platform default charset.
        if (subTopicSet.contains(topic)) {
            ReactNativeEvent.emitEvent("STATUS_UPDATE_MSG", String(payload))
        }

        if (humi2TopicSet.contains(topic)) {
            val msg = String(payload)
            Logger.d("onMqttMsg msg:$msg")
            ReactNativeEvent.emitEvent(topic, msg)
        }
    }

    override fun onMqttStatusChanged(status: AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus) {

    }

    /**
     * The promise resolves as soon as the coroutine is launched, without waiting for enableNotify.
     * The coroutine keeps running until its forwarding job ends.
     */
    @ReactMethod
    fun startNotify(deviceMac: String, eventName: String, promise: Promise) {


        scope.launch(Dispatchers.IO) {
            try {
                val mac = DeviceController.revivificationMac(deviceMac)
                IBleManager.getInstance().enableNotify(mac, true)

                // Any earlier forwarder for this mac is cancelled and awaited before the channel
                // is read, so two jobs do not drain the same channel.
                synchronized(notifyHashMap) { notifyHashMap.remove(mac) }?.cancelAndJoin()

                val channel = IBleManager.getInstance().getNotifyChannel(mac)
                // forwards every notification of the device to RN until the job is cancelled
                val job = launch(Dispatchers.IO) {
                    for (message in channel) {
                        ReactNativeEvent.emitRnEvent(eventName, message.toHex())
                        ReactNativeEvent.emitEvent(eventName, message.toHex())
                    }
                }
                // put returns any job a concurrent startNotify stored in the meantime; cancelling
                // it leaves only this job registered for the mac.
                synchronized(notifyHashMap) { notifyHashMap.put(mac, job) }?.cancel()
                // Keeps the outer coroutine alive for as long as the forwarder runs.
                job.join()
            } catch (t: Throwable) {
                promise.reject(t)
            }
        }
        promise.resolve(true)
    }

    @ReactMethod
    fun stopNotify(deviceMac: String, promise: Promise) {

        kotlin.runCatching {
            val mac = DeviceController.revivificationMac(deviceMac)
            // The forwarding job is cancelled before notifications are disabled; a failure in
            // either step rejects the promise.
            synchronized(notifyHashMap) { notifyHashMap.remove(mac) }?.cancel()
            IBleManager.getInstance().enableNotify(mac, false)
        }.onSuccess {
            promise.resolve(true)
        }.onFailure {
            promise.reject(it)
        }

    }

    @ReactMethod
    fun locStatus(promise: Promise) {
        promise.resolve(
            LocationStateMonitor.isEnable()
        )
    }

    @ReactMethod
    fun bleStatus(promise: Promise) {
        promise.resolve(
            BLEStateMonitor.isEnable()
        )
    }

    @ReactMethod
    fun getPageConfigByName(pageName: String, promise: Promise) {
        try {
            // Reads the asset named pageName plus ".json" as text; a missing asset throws and is
            // rejected below.
            val content = FileUtils.readAllCharsAndClose(
                InputStreamReader(App.instance.assets.open("$pageName.json"))
            )
            promise.resolve(content)
        } catch (e: Exception) {
            promise.reject(e)
        }
    }

    @ReactMethod
    fun scanDeviceForDevType(deviceType: String, promise: Promise) {
        try {
            // Shares the isScanning flag with the other scan methods, so this returns at once
            // while any scan runs.
            if (isScanning) {
                return
            }

            // An AppCompatActivity is needed for lifecycleScope. Without one, nothing is scanned
            // and the promise is rejected.
            val context = currentActivity as? AppCompatActivity ?: return promise.reject("-1", "currentActivity is null")
            // valueOf matches the enum constant name and throws IllegalArgumentException for an
            // unknown one, which the outer catch turns into a rejection.
            val devType = DeviceType.valueOf(deviceType)
            isScanning = true
            // When the callback gets a device in pair mode, it rejects with a JSON text holding
            // home, deviceName and message, and stops the BLE scan.
            DeviceScanner.startScan(true, arrayOf(devType)) {
                if (it.getRunBoolValue(RunDataType.WO_PAIR_MODE)) {
                    val retObj = JSONObject()
                    val spaceService = ISpaceDataService.getInstance()
                    val homeName = spaceService?.getFamilyNameFromDb(it.groupId) ?: ""
                    retObj.put("home", homeName)
                    retObj.put("deviceName", it.devName)
                    retObj.put("message", "${it.devType} is exist")
                    promise.reject("error", retObj.toString())
                    IBleManager.getInstance().stopScan(null)
                }
            }
                .onEach {
                    // Devices not in pair mode are skipped and the scan goes on.
                    if (!it.getRunBoolValue(RunDataType.WO_PAIR_MODE)) {
                        return@onEach
                    }
                    val mac = DeviceController.revivificationMac(it.uniqueId(), true)
                    val iDevice = DeviceUtil.getPhysicalDevice(mac)
                    val json = iDevice.generateReactProperty()
                    val deviceJson = json.getJSONObject("device")
                    val familyId = FamilyManager.getCurFamilyId()
                    val spaceService =
                        ARouterUtil.navigation("/space/data") as ISpaceDataService?
                    val sectionName =
                        R.string.home_pro_section_not_in_any_room.resIdToString()
                    val homeName = spaceService?.getFamilyNameFromDb(familyId) ?: ""
                    deviceJson.put("roomName", sectionName)
                    deviceJson.put("homeName", homeName)
                    // getDeviceDefaultName adds a count suffix when stored devices already use the
                    // default name.
                    deviceJson.put("deviceName", getDeviceDefaultName(iDevice))
                    json.put("device", deviceJson)
                    val map = json.toWritableMap()
                    DeviceCacheManager.setProperty(
                        DeviceProperty(
                            mac,
                            "65",
                            true
                        ), false, false
                    )
                    promise.resolve(map)
                    // ends the scan once the first device in pair mode was reported
                    throw Exception("scan device for dev type done")
                }.catch { }
                .onCompletion {
                    // Runs on normal end, on the thrown exception and on cancellation of the
                    // activity's lifecycleScope alike.
                    isScanning = false
                }
                .launchIn(context.lifecycleScope)

        } catch (e: Throwable) {
            Logger.d("scanDeviceForDevType error:${e.message}")
            promise.reject(e)
        }
    }

    @ReactMethod
    fun newSubscribeTopic(topic: String) {
        Logger.d("WoCommunicationModule newSubscribeTopic topic:$topic")
        // The topic is recorded before subscribing, and register ensures this module receives the
        // messages.
        humi2TopicSet.add(topic)
        MqttServiceManager.subscribe(listOf(topic))
        register()
    }

    @ReactMethod
    fun newUnsubscribeTopic(topic: String) {
        if (topic.isEmpty()) {
            return
        }
        humi2TopicSet.remove(topic)
    }

    @ReactMethod
    fun addDeviceToUserList(deviceMac: String, promise: Promise) {
        // The promise resolves before the device is saved, so the outcome of the save is not
        // reported to JS.
        promise.resolve(true)

        DeviceController.simplifyMac(deviceMac)

        val device = DeviceUtil.getPhysicalDevice(deviceMac)
        // Uses the first DEFAULT-type room of the current family, or an empty string when there is
        // none.
        val roomID = RoomRepo.loadFamilyRooms(FamilyManager.getCurFamilyId())
            .firstOrNull { it.roomType == RoomType.DEFAULT.code }
            ?.roomID ?: ""
        device.roomID = roomID
        device.uId = UserUtil.userId
        device.ownerUserID = FamilyManager.getCurFamilyOwnerId()
        device.groupID = FamilyManager.getCurFamilyId()
        DeviceRepo.saveDeviceToDb(device)

    }

    @ReactMethod
    fun scanDevice(timeout: Int) {
        // JS passes seconds; the private scanDevice expects milliseconds, so 10 becomes 10000.
        scanDevice(timeout * 1000, {
            DeviceUtil.bleDeviceToWoDevice(it)?.let { device ->
                val mac = device.uniqueId().revivificationMac()
                val physicalDevice = DeviceUtil.getPhysicalDevice(mac)
                val json = physicalDevice.generateReactProperty()
                val deviceJson = json.getJSONObject("device")
                val name = DeviceUtil.devDefName(
                    DeviceType.getTypeByCode(physicalDevice.devType),
                    physicalDevice.uniqueId()
                )
                deviceJson.put("deviceName", name)
                json.put("device", deviceJson)
                val deviceMap = json.toWritableMap()!!
                // The raw advertising record is added as hex next to the generated device
                // properties.
                deviceMap.putString("scanRecord", it.scanRecord.toHex())
                ReactNativeEvent.emitEvent(
                    "BleDeviceScanned",
                    deviceMap
                )
            }
        }, {
            // Only the emitEvent channel is notified here, unlike emitScanFinished.
            ReactNativeEvent.emitEvent("BleScanFinished", null)
        })
    }

    private fun scanDevice(
        timeout: Int,
        deviceScanned: (device: WoBleDevice) -> Unit,
        onCompleted: () -> Unit

    ) {

        if (isScanning) {
            return
        }

        // Without an AppCompatActivity the scan is skipped silently: the flag stays false and
        // onCompleted is not called.
        val context = currentActivity as? AppCompatActivity ?: return
        isScanning = true


        // Errors from the scan flow are swallowed by the empty catch, so onCompletion is always
        // what ends a scan; it also runs when the activity's lifecycle cancels the flow.
        DeviceScanner.startScan(timeout).onEach {
            deviceScanned(it)
        }.catch {

        }.onCompletion {
            isScanning = false
            onCompleted()
        }.launchIn(context.lifecycleScope)
    }

    /**
     * Counts stored devices already bearing the default name and appends that count plus one; with
     * default name "X" and two matches the result is "X(3)", with none it stays "X".
     */
    private fun getDeviceDefaultName(device: IDevice): String {
        val deviceType = DeviceType.getTypeByCode(device.devType)
        val defaultName = DeviceUtil.devDefName(deviceType, device.uniqueId())
        val devices = DeviceRepo.loadDevicesNyName(defaultName)
        return if (devices.isNotEmpty()) {
            "$defaultName(${devices.size + 1})"
        } else {
            defaultName
        }
    }

}
