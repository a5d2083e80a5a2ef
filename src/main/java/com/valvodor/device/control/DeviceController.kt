/*
 * Converts device MAC strings between two forms: a colon-separated form used as the key for BLE
 * calls, and a colon-free form used for repository lookups and comparisons. It also sends command
 * bytes to a device over BLE through IBleManager or over MQTT through MqttServiceManager, reports
 * whether a device is online, and opens the detail, firmware or calibration screen that fits a
 * device type. The suspend senders return a CmdResult holding the success flag, the reply bytes
 * and the channel used. The callback senders launch the same work on the main dispatcher and pass
 * that CmdResult to the caller. When no channel is forced, MQTT is used only if the device's
 * WO_IOT_CONNECTED run flag is set and an MQTT payload was supplied. For several device types,
 * page routing first reuses or creates a typed proxy cached in the device's WO_DEVICE_PROXY run
 * value, then navigates.
 */
package com.valvodor.device.control

import android.content.Context
import com.valvodor.common.ble.IBleManager
import com.valvodor.common.logger.Logger
import com.valvodor.common.manager.mqtt.MqttServiceManager
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.AppUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.DeviceProxy
import com.valvodor.device.abs.getBleScanned
import com.valvodor.device.abs.getIotConnected
import com.valvodor.device.abs.isGroup
import com.valvodor.device.abs.isRemoteOnline
import com.valvodor.device.abs.setBleScanned
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.abs.type.RemoteDevice
import com.valvodor.device.consts.TopicConst
import com.valvodor.device.impl.Curtain3.WoCurtain3Device
import com.valvodor.device.impl.blindtilt.dto.toWoBlindTiltDevice
import com.valvodor.device.impl.fan2.device.WoFan2Device
import com.valvodor.device.impl.hand.controller.BotController
import com.valvodor.device.impl.humi2.WoHumi2Device
import com.valvodor.device.impl.link.matter.action.WoLinkMatterDevice
import com.valvodor.device.impl.link.pro.action.WoLinkProDevice
import com.valvodor.device.impl.lock.pro.WoLockProDevice
import com.valvodor.device.impl.sweeper.dto.toWoSweeperDevice
import com.valvodor.device.impl.sweeper.utils.SweeperUtil
import com.valvodor.device.impl.thermostat.dto.toWoThermostatDevice
import com.valvodor.device.impl.vacuum.ui.VacuumUtil
import com.valvodor.device.impl.waterdetector.WoWaterDetectorDevice
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.util.navigateToRN
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Holds no state of its own; every method reads or writes state kept in DeviceRepo, DeviceUtil,
 * the devices' run values, or the BLE and MQTT manager singletons.
 */
object DeviceController {
    /**
     * Returns the MAC in colon-separated form, in the chosen case. Input that already contains a
     * colon is only case-changed, never regrouped, so "aa:bbcc" becomes "AA:BBCC". Input without
     * colons is split into pairs, so "a1b2c3d4e5f6" becomes "A1:B2:C3:D4:E5:F6". Every BLE
     * connect, write and disconnect in this object uses this form as its key.
     */
    fun revivificationMac(deviceMac: String, toUpperCase: Boolean = true): String {
        return when {
            deviceMac.contains(":") -> {
                if (toUpperCase) deviceMac.uppercase(Locale.getDefault())
                else deviceMac.lowercase(Locale.getDefault())
            }
            else -> {
                val list = arrayListOf<String>()
                try {
                    // The loop steps by two. For odd-length input the last i equals lastIndex, so
                    // i + 2 runs past the end and subSequence throws; the catch below then adds
                    // the final character on its own. For example, "ABCDE" yields "AB", "CD", then
                    // "E", giving "AB:CD:E". Empty input runs no iterations and joins to an empty
                    // result.
                    for (i in 0..deviceMac.lastIndex step 2) {
                        list.add(deviceMac.subSequence(i, i + 2).toString())
                    }
                } catch (e: IndexOutOfBoundsException) {
                    // 奇数长度时最后一位单独成组
                    list.add(deviceMac.last().toString())
                } catch (e: Exception) {
                    // Any other failure is only logged. The groups collected so far are still
                    // joined and returned, so this method does not throw from the splitting step.
                    Logger.e(e.message)
                }
                if (toUpperCase) list.joinToString(":").uppercase(Locale.getDefault())
                else list.joinToString(":").lowercase(Locale.getDefault())
            }
        }
    }

    /**
     * Works the other way from revivificationMac: it strips every colon and applies the case.
     * "a1:b2:c3" gives "A1B2C3" by default, or "a1b2c3" when toUpperCase is false. A string with
     * no colons is only case-changed.
     */
    fun simplifyMac(deviceMac: String, toUpperCase: Boolean = true): String {
        val mac = deviceMac.replace(":", "")
        return if (toUpperCase) mac.uppercase(Locale.getDefault())
        else mac.lowercase(Locale.getDefault())
    }

    fun simplifyMacByDevice(device: IDevice): String {
        return simplifyMacByDevice(device.uniqueId(), device.devType)
    }

    /**
     * Ids of types in DeviceType.tuyaCameras are returned exactly as given, with no colon
     * stripping and no case change. Every other id goes through simplifyMac in upper case.
     */
    fun simplifyMacByDevice(deviceMac: String, deviceType: String): String {
        return if (!DeviceType.tuyaCameras.contains(deviceType)) simplifyMac(deviceMac) else deviceMac
    }

    /**
     * Tries the colon-free upper-case id first. Only if the repository returns null does it try
     * the lower-case id, so a device stored under either case is found. Null means neither lookup
     * matched.
     */
    fun loadPhysicalDeviceByMac(mac: String): PhysicalDevice? {
        return DeviceRepo.loadOnePhysicalDevice(simplifyMac(mac)) ?: DeviceRepo.loadOnePhysicalDevice(
            simplifyMac(mac, false))
    }

    /**
     * An explicit CMD_MQTT or CMD_BLE picks the channel. With a null cmdType, the device's
     * WO_IOT_CONNECTED run flag and whether mqttCmd is present decide. BLE sends cmd and MQTT
     * sends mqttCmd, so callers supply a separate payload for each channel.
     */
    suspend fun sendCmdSync(
        device: IDevice,
        cmd: ByteArray,
        mqttCmd: ByteArray? = null,
        random: String? = null,
        cmdType: CmdConnectType? = null
    ): CmdResult {
        return when (cmdType) {
            // Forcing CMD_MQTT requires mqttCmd. If it is null, the non-null assertion throws a
            // NullPointerException before anything is sent.
            CmdConnectType.CMD_MQTT -> sendMqttCmdSync(device, mqttCmd!!, random)
            CmdConnectType.CMD_BLE -> sendBleCmdSync(device, cmd)
            else -> {
                val isIotConnected = device.getRunBoolValue(RunDataType.WO_IOT_CONNECTED)
                // Both conditions must hold. A device that is IoT-connected but has no MQTT
                // payload still falls back to BLE.
                if (isIotConnected && mqttCmd != null)
                    sendMqttCmdSync(device, mqttCmd, random)
                else sendBleCmdSync(device, cmd)
            }
        }
    }

    /**
     * Connects over BLE, writes cmd, and suspends until the manager returns. The CmdResult carries
     * the success flag and reply bytes from IBleManager.write, tagged CMD_BLE.
     */
    suspend fun sendBleCmdSync(
        device: IDevice,
        cmd: ByteArray,
        autoDisConnect: Boolean = false
    ): CmdResult {
        var bleMac = device.uniqueId()
        // Types in DeviceType.oscCameras are reached by a separate BLE MAC stored in their
        // WO_CAM_BLE_MAC run value, not by uniqueId. If no value is stored, the call fails at once
        // without touching the BLE manager.
        if (DeviceType.oscCameras.contains(device.devType)) {
            bleMac = device.getRunStringValue(RunDataType.WO_CAM_BLE_MAC, "")
            if (bleMac.isEmpty()) return CmdResult(
                false,
                byteArrayOf(),
                CmdConnectType.CMD_BLE
            )
        }
        // With autoDisConnect set, any existing link is dropped before connecting, so the command
        // goes over a new connection. The same flag is also passed to write below.
        if (autoDisConnect) IBleManager.getInstance().disconnect(revivificationMac(bleMac))
        val key = revivificationMac(bleMac)
        // If the connect fails, a failure result is returned and no write is attempted.
        val connectRes = IBleManager.getInstance().connect(key, 3)
        if (!connectRes) {
            return CmdResult(
                false,
                byteArrayOf(),
                CmdConnectType.CMD_BLE
            )
        }
        val writeRes = IBleManager.getInstance().write(key, cmd, autoDisConnect)

        // Only after a successful write, and only for a PhysicalDevice instance, is the device
        // marked BLE-scanned and its online state recomputed by DeviceScanner. A failed write or
        // any other IDevice implementation leaves the flags unchanged.
        if (writeRes.first && device is PhysicalDevice) {
            device.setBleScanned(true)
            DeviceScanner.refreshDeviceOnline(device)
        }
        return CmdResult(
            writeRes.first,
            writeRes.second,
            CmdConnectType.CMD_BLE
        )
    }

    /**
     * Publishes cmd over MQTT, then suspends until the reply listener fills the result or timeOut
     * milliseconds pass (20000 by default). A DeviceProxy is first unwrapped to its inner device.
     * Anything that is not then a PhysicalDevice fails immediately with an empty CMD_MQTT result.
     * random is passed to MqttReplyListener together with the device and the result holder.
     */
    suspend fun sendMqttCmdSync(
        device: IDevice,
        cmd: ByteArray,
        random: String? = null,
        timeOut: Long = 20 * 1000
    ): CmdResult {
        var physicalDevice = if (device is DeviceProxy) device.iDevice else device
        if (physicalDevice is PhysicalDevice) {
            // A device whose own pub topic is listed in TopicConst.noPubTopic uses its parent's
            // pub topic instead. With no parent, the topic is null and an empty string is passed
            // on below. The sub topic follows the same rule using noSubTopic.
            val pubTopic =
                if (!TopicConst.noPubTopic.contains(physicalDevice.pubTopic)) physicalDevice.pubTopic
                else physicalDevice.parentDevice?.pubTopic
            val iotSubTopic =
                if (!TopicConst.noSubTopic.contains(physicalDevice.subTopic)) physicalDevice.subTopic
                else physicalDevice.parentDevice?.subTopic

            // The device as passed in, not the unwrapped one, is given to partitionPubTopic. If
            // that returns null, the command is not posted, but the wait below still runs until
            // the timeout.
            val tPubTopic = TopicConst.partitionPubTopic(device, pubTopic ?: "")

            // The reply that names this command's session id is stored in result by the listener.
            val result = Ref.ObjectRef<CmdResult?>()
            val listener = MqttReplyListener(random, device, result)
            // The listener is registered only when there is a sub topic. The finally block checks
            // the same condition, so unRegister is called only when register was.
            if (iotSubTopic != null) {
                MqttServiceManager.subscribe(listOf(iotSubTopic))
                MqttServiceManager.register(listener, listOf(iotSubTopic))
            }
            tPubTopic?.let { MqttServiceManager.postMessage(it, cmd) }
            // On timeout, withTimeoutOrNull returns null, which becomes a failed CMD_MQTT result
            // with no bytes. The finally block unregisters the listener whether a reply arrives,
            // the wait times out, or the coroutine is cancelled.
            val cancelOut = try {
                withTimeoutOrNull(timeOut) {       //异步超时
                    awaitMqttResult(result)
                } ?: CmdResult(false, byteArrayOf(), CmdConnectType.CMD_MQTT)
            } finally {
                if (iotSubTopic != null)
                    MqttServiceManager.unRegister(listener)
            }
            return cancelOut
        } else return CmdResult(false, byteArrayOf(), CmdConnectType.CMD_MQTT)
    }

    /**
     * Callback form of sendCmdSync with the same channel rules, except that every BLE send here
     * sets autoDisConnect. Each BLE command therefore reconnects before writing. callBack runs on
     * the main dispatcher once the send finishes.
     */
    fun sendCmd(
        device: IDevice,
        cmd: ByteArray,
        mqttCmd: ByteArray? = null,
        random: String? = null,
        cmdType: CmdConnectType? = null,
        callBack: (data: CmdResult) -> Unit
    ) {
        when (cmdType) {
            // As in sendCmdSync, forcing CMD_MQTT with a null mqttCmd throws in the calling
            // thread, before any coroutine is launched.
            CmdConnectType.CMD_MQTT -> sendMqttCmd(device, mqttCmd!!, random, callBack)
            CmdConnectType.CMD_BLE -> sendBleCmd(device, cmd, true, callBack)
            else -> {
                val isIotConnected = device.getRunBoolValue(RunDataType.WO_IOT_CONNECTED)
                if (isIotConnected && mqttCmd != null) sendMqttCmd(device, mqttCmd, random, callBack)
                else sendBleCmd(device, cmd, true, callBack)
            }
        }
    }

    /**
     * Callback form of a BLE send, with some differences from sendBleCmdSync: it always keys the
     * connection on uniqueId with no oscCameras substitution, and it never marks the device
     * BLE-scanned. The key is computed before launching. Connect and write then run in a new
     * main-dispatcher coroutine, which calls callBack once, with a failure result if the connect
     * fails.
     */
    fun sendBleCmd(
        device: IDevice,
        cmd: ByteArray,
        autoDisConnect: Boolean = false,
        callBack: (data: CmdResult) -> Unit
    ) {
        val key = revivificationMac(device.uniqueId())
        MainScope().launch(Dispatchers.Main) {
            val connectRes = IBleManager.getInstance().connect(key, 3)
            if (!connectRes) callBack(CmdResult(false, byteArrayOf(), CmdConnectType.CMD_BLE))
            else {
                val writeRes = IBleManager.getInstance().write(key, cmd, autoDisConnect)
                callBack(CmdResult(writeRes.first, writeRes.second, CmdConnectType.CMD_BLE))
            }
        }
    }

    /**
     * Runs sendMqttCmdSync with its default 20-second timeout in a new main-dispatcher coroutine
     * and passes the result to callBack on the main thread.
     */
    fun sendMqttCmd(
        device: IDevice,
        cmd: ByteArray,
        random: String? = null,
        callBack: (data: CmdResult) -> Unit
    ) {
        MainScope().launch(Dispatchers.Main) {
            callBack(sendMqttCmdSync(device, cmd, random))
        }
    }

    /**
     * Same as the overload above, but the timeout in milliseconds is chosen by the caller. timeOut
     * has no default, so it must always be passed to reach this overload.
     */
    fun sendMqttCmd(
        device: IDevice,
        cmd: ByteArray,
        random: String? = null,
        timeOut: Long,
        callBack: (data: CmdResult) -> Unit
    ) {
        MainScope().launch(Dispatchers.Main) {
            callBack(sendMqttCmdSync(device, cmd, random, timeOut))
        }
    }

    /**
     * Delegates with the default timeout. As a suspend function, it is cancelled along with the
     * calling coroutine, unlike the callback forms, which launch in their own MainScope.
     */
    suspend fun sendMqttCmdWithLifecycle(
        device: IDevice,
        cmd: ByteArray,
        random: String? = null,
    ): CmdResult {
        return sendMqttCmdSync(device, cmd, random)
    }

    /**
     * Compares both values after simplifyMac, so case and colons are ignored: "aa:bb:cc:dd:ee:ff"
     * equals "AABBCCDDEEFF". Other separators, such as dashes, are not removed and make values
     * unequal.
     */
    fun macEquals(mac1: String, mac2: String): Boolean {
        return simplifyMac(mac1) == simplifyMac(mac2)
    }

    /**
     * Uses the same colon-separated key form, and the same second argument to connect, as the
     * sender methods above.
     */
    suspend fun connect(device: IDevice): Boolean {
        val key = revivificationMac(device.uniqueId())
        return IBleManager.getInstance().connect(key, 3)
    }

    suspend fun disconnect(device: IDevice): Boolean {
        val key = revivificationMac(device.uniqueId())
        return IBleManager.getInstance().disconnect(key)
    }

    /**
     * Decides online state by instance type. Any IDevice that is neither a RemoteDevice nor a
     * PhysicalDevice counts as offline.
     */
    fun isOnline(device: IDevice): Boolean {
        return when (device) {
            is RemoteDevice -> device.isRemoteOnline()
            is PhysicalDevice -> {
                // Vacuum robot types are judged by VacuumUtil and skip the flag check below.
                if (DeviceType.vacummRobot.contains(device.deviceType)) {
                    return VacuumUtil().isOnline(device)
                }
                // The flags are read from the instance DeviceUtil holds for this uniqueId, not
                // from the object passed in. If none is registered, both flags default to false
                // and the device is offline. Either BLE-scanned or IoT-connected is enough to
                // count as online.
                val physicalDevice = DeviceUtil.getDevice(device.uniqueId())
                val isBleScanned = physicalDevice?.getBleScanned() ?: false
                val isIotConnected = physicalDevice?.getIotConnected() ?: false
                (isBleScanned || isIotConnected)
            }
            else -> {
                false
            }
        }
    }

    /**
     * Id-based variant. For an id DeviceUtil knows, vacuum types are judged by VacuumUtil; any
     * other device is online when its WO_BLE_SCANNED or WO_IOT_CONNECTED run value is true. An id
     * DeviceUtil does not know is looked up as a remote in DeviceRepo. An id found in neither
     * place is offline.
     */
    fun isOnline(deviceId: String): Boolean {
        val device = DeviceUtil.getDevice(deviceId)
        if (device != null) {
            if (DeviceType.vacummRobot.contains(device.devType)) {
                VacuumUtil().apply {
                    return isOnline(device)
                }
            } else {
                // Second lookup by the found device's uniqueId. If it returns null, the device
                // counts as offline.
                val physicalDevice = DeviceUtil.getDevice(device.uniqueId())
                physicalDevice?.let {
                    return physicalDevice.getRunBoolValue(RunDataType.WO_BLE_SCANNED) ||
                            physicalDevice.getRunBoolValue(RunDataType.WO_IOT_CONNECTED)
                }
                return false
            }
        } else {
            val remoteDevice = DeviceRepo.loadOneRemoteDevice(deviceId)
            if (remoteDevice != null) {
                return remoteDevice.isRemoteOnline()
            } else return false
        }
    }

    /**
     * Opens the screen for one device id. The branches are tested top to bottom and the first
     * match wins. A null context does nothing. devType is read through device?.devType, so any
     * branch that matched a non-null type code implies the device was found; the device!!
     * assertions further down rely on this.
     */
    fun openDeviceDetail(context: Context?, deviceId: String) {
        if (context == null) return
        val device = DeviceUtil.getDevice(deviceId)
        val devType = device?.devType
        // The cast throws ClassCastException if the object registered for this type is not a
        // RemoteDevice. The page receives the device's remoteID rather than deviceId.
        if (devType == DeviceType.WoRemote.code) {
            // 遥控
            val remoteDevice = device as RemoteDevice
            ARouterUtil.navigation(
                context,
                "/device/remoteUse",
                "remoteID", remoteDevice.remoteID
            )
        } else if (devType == DeviceType.WoHand.code) {
            // 机械手
            ARouterUtil.navigation(context, "/device/deviceBotSettings", "deviceMac", deviceId)
        } else if (devType == DeviceType.WoButton.code) {
            // button
            ARouterUtil.navigation(context, "/device/buttonControl", "deviceMac", deviceId)
        } else if (devType == DeviceType.WoLink.code) {
            ARouterUtil.navigation(context, "/device/deviceHubControl", "deviceMac", deviceId)
        } else if (devType == DeviceType.WoLinkPlus.code || devType == DeviceType.WoLinkMini.code) {
            ARouterUtil.navigation(context, "/device/deviceHubMiniControl", "deviceMac", deviceId)
        } else if (devType == DeviceType.WoCamera.code) {
            // 电池摄像头
            ARouterUtil.navigation(context, "/device/deviceBatteryCamShow", "deviceMac", deviceId)
        } else if (devType == DeviceType.WoHumi.code) {
            // 加湿器
            ARouterUtil.navigation(context, "/device/deviceHumidifierControl", "deviceMac", deviceId)
        } else if (devType == DeviceType.WoFan.code) {
            // 风扇
            ARouterUtil.navigation(context, "/device/deviceFanControl", "deviceMac", deviceId)
        } else if (devType == DeviceType.WoPresence.code) {
            // 人体传感器
            ARouterUtil.navigation(context, "/device/deviceShowMotionSensor", "deviceMac", deviceId)
        } else if (devType == DeviceType.WoContact.code) {
            // 门窗传感器
            ARouterUtil.navigation(context, "/device/deviceShowContactSensor", "deviceMac", deviceId)
        } else if (devType == DeviceType.WoCurtain.code) {
            // 窗帘
            ARouterUtil.navigation(context, "/device/deviceCurtainControl", "deviceMac", deviceId)
        } else if (devType == DeviceType.WoPlug.code) {
            ARouterUtil.navigation(context, "/device/plugSetting", "deviceMac", deviceId)
        } else if (devType == DeviceType.WoBulb.code) {
            ARouterUtil.navigation(context, "/device/deviceBulbControl", "deviceMac", deviceId)
        } else if (devType == DeviceType.WoStrip.code) {
            ARouterUtil.navigation(context, "/device/deviceShowStripLight", "deviceMac", deviceId)
        } else if (devType == DeviceType.WoLock.code) {
            ARouterUtil.navigation(context, "/device/deviceLockControl", "deviceMac", deviceId)
        } else if (devType == DeviceType.WoPanTiltCam.code) {
            // WoCamera, WoPanTiltCam, WoBatteryCam, WoOSC2, WoPanTiltCam3MP and the kvsCameras set
            // all open the same deviceBatteryCamShow route with the same deviceMac extra.
            ARouterUtil.navigation(context, "/device/deviceBatteryCamShow", "deviceMac", deviceId)
        } else if (devType == DeviceType.WoPlugUS.code) {
            ARouterUtil.navigation(
                context,
                "/device/devicePlugMiniControl",
                "deviceMac", deviceId
            )
        } else if (devType == DeviceType.WoPlugJP.code) {
            ARouterUtil.navigation(
                context,
                "/device/devicePlugMiniControl",
                "deviceMac", deviceId
            )
        } else if (devType == DeviceType.WoBatteryCam.code) {
            ARouterUtil.navigation(context, "/device/deviceBatteryCamShow", "deviceMac", deviceId)
        } else if (devType == DeviceType.WoOSC2.code) {
            ARouterUtil.navigation(context, "/device/deviceBatteryCamShow", "deviceMac", deviceId)
        } else if (devType == DeviceType.WoPanTiltCam3MP.code) {
            ARouterUtil.navigation(context, "/device/deviceBatteryCamShow", "deviceMac", deviceId)
        } else if (devType == DeviceType.WoKeypad.code) {
            // The keypad page reads the id under PARAM_KEYPAD_MAC instead of deviceMac. WoKeypad
            // and WoKeypadTouch share this route.
            ARouterUtil.navigation(
                context,
                "/device/keypad/detail",
                "PARAM_KEYPAD_MAC", deviceId
            )
        } else if (devType == DeviceType.WoKeypadTouch.code) {
            ARouterUtil.navigation(
                context,
                "/device/keypad/detail",
                "PARAM_KEYPAD_MAC", deviceId
            )
        } else if (devType == DeviceType.WoCeilingPro.code) {
            // 吸顶灯pro
            ARouterUtil.navigation(context, "/device/deviceCeilingLightControl", "deviceMac", deviceId)
        } else if (devType == DeviceType.WoCeiling.code) {
            // 吸顶灯
            ARouterUtil.navigation(context, "/device/deviceCeilingLightControl", "deviceMac", deviceId)
        } else if (devType == DeviceType.WoMeter.code  // 温湿度
            || devType == DeviceType.WoMeterPlus.code  // 温湿度plus
            || devType == DeviceType.WoIOSensor.code
        ) {
            // WoMeter, WoMeterPlus and WoIOSensor share one sensor data page.
            ARouterUtil.navigation(context, "/device/deviceOutdoorSensorData", "deviceMac", deviceId)
        } else if (DeviceType.kvsCameras.contains(devType)) {
            ARouterUtil.navigation(
                context,
                "/device/deviceBatteryCamShow",
                "deviceMac", deviceId
            )
        } else if (DeviceType.vacummRobot.contains(devType)) {
            // Nothing is opened directly here. The VacuumUtil instance, the context and the device
            // are wrapped in OpenDeviceDetailCallback, which is handed to initConfigOrSetToken. If
            // the device is null, nothing happens.
            if (device != null) {
                VacuumUtil().apply {
                    initConfigOrSetToken(callback = OpenDeviceDetailCallback(this, context, device))
                }
            }
        } else if (devType == DeviceType.WoCurtain3.code) {
            // Cached proxy pattern: the WO_DEVICE_PROXY run value is reused when it already holds
            // a WoCurtain3Device. Otherwise, whether it is empty or holds a different class, a new
            // proxy is built by reflection through its public PhysicalDevice constructor and
            // stored, so later detail and firmware opens reuse it. getConstructor throws
            // NoSuchMethodException if that constructor does not exist.
            val physicalDevice = DeviceUtil.getPhysicalDevice(device!!.uniqueId())
            var thisDeviceProxy = physicalDevice.getRunAnyValue(RunDataType.WO_DEVICE_PROXY)
            if (thisDeviceProxy !is WoCurtain3Device) {
                thisDeviceProxy = WoCurtain3Device::class.java.getConstructor(PhysicalDevice::class.java).newInstance(physicalDevice)
                physicalDevice.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, thisDeviceProxy)
            }
            val initialProperty = (thisDeviceProxy as WoCurtain3Device).generateReactProperty()
            ARouterUtil.navigateToRN(context, "Curtain3", "HomePage", initialProperty)
        }
        else if (devType == DeviceType.WoFan2.code) {
            // Same caching as the Curtain3 branch, but the WoFan2Device proxy opens its own root
            // page instead of this method calling navigateToRN.
            val physicalDevice = DeviceUtil.getPhysicalDevice(device!!.uniqueId())
            var thisDeviceProxy = physicalDevice.getRunAnyValue(RunDataType.WO_DEVICE_PROXY)
            if (thisDeviceProxy !is WoFan2Device) {
                thisDeviceProxy = WoFan2Device::class.java.getConstructor(PhysicalDevice::class.java).newInstance(physicalDevice)
                physicalDevice.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, thisDeviceProxy)
            }
            (thisDeviceProxy as WoFan2Device).toRootPage(context)
        } else if (devType == DeviceType.WoBlindTilt.code) {
            // Blind tilt and thermostat are not cached. Each open converts the device again and
            // passes the new object's generateReactProperty output as the initial property of the
            // named React Native page.
            val blindTiltDevice = device!!.toWoBlindTiltDevice()
            val initialProperty = blindTiltDevice.generateReactProperty()
            ARouterUtil.navigateToRN(
                context,
                "BlindTilt",
                "Home",
                initialProperty
            )
        } else if (devType == DeviceType.WoThermostat.code) {
            val thermostatDevice = device!!.toWoThermostatDevice()
            val initialProperty = thermostatDevice.generateReactProperty()
            ARouterUtil.navigateToRN(
                context,
                "Thermostat",
                "ThermostatPage",
                initialProperty
            )
        }
        // link matter
        else if (devType == DeviceType.WoLinkMatter.code) {
            // Cached in WO_DEVICE_PROXY like Curtain3. The proxy's React property is passed to the
            // LinkMatter module's LinkMatterPage.
            val physicalDevice = DeviceUtil.getPhysicalDevice(device!!.uniqueId())
            var thisDeviceProxy = physicalDevice.getRunAnyValue(RunDataType.WO_DEVICE_PROXY)
            if (thisDeviceProxy !is WoLinkMatterDevice) {
                thisDeviceProxy = WoLinkMatterDevice::class.java.getConstructor(PhysicalDevice::class.java).newInstance(physicalDevice)
                physicalDevice.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, thisDeviceProxy)
            }
            (thisDeviceProxy as WoLinkMatterDevice).apply {
                val initialProperty = thisDeviceProxy.generateReactProperty()
                ARouterUtil.navigateToRN(
                    context, "LinkMatter", "LinkMatterPage", initialProperty
                )
            }
        } else if (devType == DeviceType.WoHub2.code) {
            // WoHub2 is served by the WoLinkProDevice proxy class and the Hub2 React Native page,
            // cached the same way.
            val physicalDevice = DeviceUtil.getPhysicalDevice(device!!.uniqueId())
            var thisDeviceProxy = physicalDevice.getRunAnyValue(RunDataType.WO_DEVICE_PROXY)
            if (thisDeviceProxy !is WoLinkProDevice) {
                thisDeviceProxy = WoLinkProDevice::class.java.getConstructor(PhysicalDevice::class.java).newInstance(physicalDevice)
                physicalDevice.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, thisDeviceProxy)
            }
            (thisDeviceProxy as WoLinkProDevice).apply {
                val initialProperty = thisDeviceProxy.generateReactProperty()
                ARouterUtil.navigateToRN(context, "Hub2", "Hub2Page", initialProperty)
            }
        }
        // Lock Pro
        else if (devType == DeviceType.WoLockPro.code) {
            // The Lock Pro proxy opens its own control page. openDeviceFirmware and
            // openCalibrationPage read and replace the same cached instance.
            val physicalDevice = DeviceUtil.getPhysicalDevice(device!!.uniqueId())
            var thisDeviceProxy = physicalDevice.getRunAnyValue(RunDataType.WO_DEVICE_PROXY)
            if (thisDeviceProxy !is WoLockProDevice) {
                thisDeviceProxy = WoLockProDevice::class.java.getConstructor(PhysicalDevice::class.java).newInstance(physicalDevice)
                physicalDevice.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, thisDeviceProxy)
            }
            (thisDeviceProxy as WoLockProDevice).toControlPage(context)
        }
        // humi2
        else if (DeviceType.humi2Types.contains(devType)) {
            // Matches every code in DeviceType.humi2Types, and all of them share the WoHumi2Device
            // proxy.
            val physicalDevice = DeviceUtil.getPhysicalDevice(device!!.uniqueId())
            var thisDeviceProxy = physicalDevice.getRunAnyValue(RunDataType.WO_DEVICE_PROXY)
            if (thisDeviceProxy !is WoHumi2Device) {
                thisDeviceProxy = WoHumi2Device::class.java.getConstructor(PhysicalDevice::class.java).newInstance(physicalDevice)
                physicalDevice.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, thisDeviceProxy)
            }
            (thisDeviceProxy as WoHumi2Device).toRootPage(context)
        }
        // water detector
        else if (devType == DeviceType.WoWaterDetector.code) {
            // The water detector proxy opens its own detail page after the usual cache check.
            val physicalDevice = DeviceUtil.getPhysicalDevice(device!!.uniqueId())
            var thisDeviceProxy = physicalDevice.getRunAnyValue(RunDataType.WO_DEVICE_PROXY)
            if (thisDeviceProxy !is WoWaterDetectorDevice) {
                thisDeviceProxy = WoWaterDetectorDevice::class.java.getConstructor(PhysicalDevice::class.java).newInstance(physicalDevice)
                physicalDevice.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, thisDeviceProxy)
            }
            (thisDeviceProxy as WoWaterDetectorDevice).toDeviceDetail(context)
        }
        else if (devType == DeviceType.WoSweeperOrigin.code) {
            // 扫地机器人
            SweeperUtil().goToControlPage(context, device)
        } else if (devType == null) {
            // 可能是遥控器
            val remoteDevice = DeviceRepo.loadOneRemoteDevice(deviceId)
            // devType is null when DeviceUtil has no device for this id. The id is then tried as a
            // remote in DeviceRepo, and nothing opens if that also fails. Any other non-null type
            // not matched above reaches the last branch and shows the app upgrade dialog.
            if (remoteDevice != null) ARouterUtil.navigation(
                context,
                "/device/remoteUse", "remoteID", remoteDevice.remoteID
            )
        } else {
            //可能设备app没有处理，提示升级app
            AppUtil.showAppUpgradeDialog(context)
        }
    }

    /**
     * Opens the firmware screen for one device id, again testing branches in order with the first
     * match winning. Proxy-backed types share the WO_DEVICE_PROXY cache with openDeviceDetail, so
     * a proxy created on either path serves both. Types with no branch of their own take their
     * route from getFirmwarePathByType.
     */
    fun openDeviceFirmware(context: Context, deviceId: String) {
        val device = DeviceUtil.getDevice(deviceId)
        val devType = device?.devType
        // Fan2 firmware goes through the cached proxy's React property to the Fan2 module's
        // FirmwareBatteryPage.
        if (devType == DeviceType.WoFan2.code) {
            val physicalDevice = DeviceUtil.getPhysicalDevice(device!!.uniqueId())
            var thisDeviceProxy = physicalDevice.getRunAnyValue(RunDataType.WO_DEVICE_PROXY)
            if (thisDeviceProxy !is WoFan2Device) {
                thisDeviceProxy = WoFan2Device::class.java.getConstructor(PhysicalDevice::class.java).newInstance(physicalDevice)
                physicalDevice.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, thisDeviceProxy)
            }
            val initialProperty = (thisDeviceProxy as WoFan2Device).generateReactProperty()
            ARouterUtil.navigateToRN(context, "Fan2", "FirmwareBatteryPage", initialProperty)
        } else if (devType == DeviceType.WoHumi2.code) {
            val physicalDevice = DeviceUtil.getPhysicalDevice(device!!.uniqueId())
            var thisDeviceProxy = physicalDevice.getRunAnyValue(RunDataType.WO_DEVICE_PROXY)
            if (thisDeviceProxy !is WoHumi2Device) {
                thisDeviceProxy = WoHumi2Device::class.java.getConstructor(PhysicalDevice::class.java).newInstance(physicalDevice)
                physicalDevice.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, thisDeviceProxy)
            }
            (thisDeviceProxy as WoHumi2Device).toFirmwarePage(context)
        } else if (devType == DeviceType.WoCurtain3.code) {
            val physicalDevice = DeviceUtil.getPhysicalDevice(device!!.uniqueId())
            var thisDeviceProxy = physicalDevice.getRunAnyValue(RunDataType.WO_DEVICE_PROXY)
            if (thisDeviceProxy !is WoCurtain3Device) {
                thisDeviceProxy = WoCurtain3Device::class.java.getConstructor(PhysicalDevice::class.java).newInstance(physicalDevice)
                physicalDevice.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, thisDeviceProxy)
            }
            val initialProperty = (thisDeviceProxy as WoCurtain3Device).generateReactProperty()
            ARouterUtil.navigateToRN(context, "Curtain3", "Curtain3FirmBatteryPage", initialProperty)
        } else if (DeviceType.keypadTypes.contains(devType)) {
            // Keypad types pass uniqueId under PARAM_KEYPAD_MAC, the same extra key the keypad
            // detail page uses.
            ARouterUtil.navigation(
                context,
                "/device/keypad/setting/firmwareBattery",
                "PARAM_KEYPAD_MAC", device!!.uniqueId()
            )
        } else if (devType == DeviceType.WoHand.code) {
            // 机械手 - 跳转固件
            BotController.getPassword(device) { _, _ ->
                ARouterUtil.navigation(context, getFirmwarePathByType(device), "deviceMac", device!!.uniqueId())
            }
        } else if (devType == DeviceType.WoCamera.code || devType == DeviceType.WoPanTiltCam.code || devType == DeviceType.WoPanTiltCam3MP.code) {
            //摄像头升级
            ARouterUtil.navigation(
                context, "/device/deviceCamOtaNormal",
                "deviceMac", device!!.uniqueId(),
                "deviceType", device.devType
            )
        }
        // Lock Pro
        else if (devType == DeviceType.WoLockPro.code) {
            // Lock Pro firmware goes through the cached proxy, which opens its own firmware page.
            val physicalDevice = DeviceUtil.getPhysicalDevice(device!!.uniqueId())
            var thisDeviceProxy = physicalDevice.getRunAnyValue(RunDataType.WO_DEVICE_PROXY)
            if (thisDeviceProxy !is WoLockProDevice) {
                thisDeviceProxy = WoLockProDevice::class.java.getConstructor(PhysicalDevice::class.java).newInstance(physicalDevice)
                physicalDevice.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, thisDeviceProxy)
            }
            (thisDeviceProxy as WoLockProDevice).toFirmwarePage(context)
        }
        // 扫地机器人
        else if (devType == DeviceType.WoSweeperOrigin.code) {
            // The sweeper is converted again on each call, not cached, and opens the Sweeper
            // module's FirmwareInfoPage.
            val sweeperDevice = device!!.toWoSweeperDevice()
            val initialProperty = sweeperDevice.generateReactProperty()
            ARouterUtil.navigateToRN(context, "Sweeper", "FirmwareInfoPage", initialProperty)
        }
        // water detector
        else if (devType == DeviceType.WoWaterDetector.code) {
            // The water detector firmware page is opened by the cached proxy itself.
            val physicalDevice = DeviceUtil.getPhysicalDevice(device!!.uniqueId())
            var thisDeviceProxy = physicalDevice.getRunAnyValue(RunDataType.WO_DEVICE_PROXY)
            if (thisDeviceProxy !is WoWaterDetectorDevice) {
                thisDeviceProxy = WoWaterDetectorDevice::class.java.getConstructor(PhysicalDevice::class.java).newInstance(physicalDevice)
                physicalDevice.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, thisDeviceProxy)
            }
            (thisDeviceProxy as WoWaterDetectorDevice).toFirmwarePage(context)
        } else {
            // A null device matches no branch in getFirmwarePathByType and gets an empty path. A
            // non-blank path requires a matched type or a PhysicalDevice, so the device!! below is
            // reached only for a found device. A blank path is only logged and nothing opens.
            val routhPath = getFirmwarePathByType(device)
            if (routhPath.isBlank()) Logger.d("openDeviceFirmware: routhPath is blank")
            else ARouterUtil.navigation(
                context, routhPath, "deviceMac", device!!.uniqueId()
            )
        }
    }

    /**
     * 校准页面
     */
    fun openCalibrationPage(context: Context, deviceId: String) {
        // Only Lock Pro has its own calibration screen, reached through the cached proxy. Every
        // other id, including unknown ones, goes to openDeviceDetail instead.
        val device = DeviceUtil.getDevice(deviceId)
        if (device?.devType == DeviceType.WoLockPro.code) {
            val physicalDevice = DeviceUtil.getPhysicalDevice(device!!.uniqueId())
            var thisDeviceProxy = physicalDevice.getRunAnyValue(RunDataType.WO_DEVICE_PROXY)
            if (thisDeviceProxy !is WoLockProDevice) {
                thisDeviceProxy = WoLockProDevice::class.java.getConstructor(PhysicalDevice::class.java).newInstance(physicalDevice)
                physicalDevice.setRunAnyValue(RunDataType.WO_DEVICE_PROXY, thisDeviceProxy)
            }
            (thisDeviceProxy as WoLockProDevice).toCalibrationPage(context)
        } else {
            openDeviceDetail(context, deviceId)
        }
    }


    /**
     * Maps a device type to a firmware route, taking the first true branch in order. Any
     * PhysicalDevice whose type is not listed gets the generic deviceFirmwareInfo route, and
     * everything else, including a null device, gets an empty string. For example, the WoHand
     * branch of openDeviceFirmware navigates here after BotController.getPassword calls back; a
     * WoHand PhysicalDevice gets "/device/deviceFirmwareInfo".
     */
    private fun getFirmwarePathByType(device: IDevice?): String {
        val devType = device?.devType

        return when {
            devType == DeviceType.WoButton.code -> {
                "/device/button/firmware"
            }
            devType == DeviceType.WoContact.code -> {
                "/device/deviceSensorFirmware"
            }
            devType == DeviceType.WoPresence.code -> {
                "/device/deviceSensorFirmware"
            }
            devType == DeviceType.WoCurtain.code -> {
                "/device/deviceCurtainFirmwareInfo"
            }
            devType == DeviceType.WoLock.code -> {
                "/device/deviceLockFirmware"
            }

            devType == DeviceType.WoPlug.code -> {
                "/device/plugFirmwareUpgrade"
            }
            devType == DeviceType.WoPlugUS.code ||
                    devType == DeviceType.WoPlugJP.code ||
                    devType == DeviceType.WoBulb.code ||
                    devType == DeviceType.WoStrip.code -> {
                "/device/deviceStripFirmware"
            }
            devType == DeviceType.WoBatteryCam.code ||
                    devType == DeviceType.WoOSC2.code -> {
                "/device/deviceCamOta"
            }
            DeviceType.kvsCameras.contains(devType) -> {
                "/device/deviceKvsOta"
            }
            DeviceType.vacummRobot.contains(devType) -> {
                "/device/deviceVacuumFirmware"
            }
            // Blind tilt groups, where isGroup is true, get the group firmware page. A single
            // blind tilt gets the generic page.
            devType == DeviceType.WoBlindTilt.code -> {
                if (device?.isGroup == true) "/device/deviceGroupFirmwareInfo"
                else "/device/deviceFirmwareInfo"
            }
            device is PhysicalDevice -> {
                "/device/deviceFirmwareInfo"
            }
            else -> {
                ""
            }
        }
    }
}
