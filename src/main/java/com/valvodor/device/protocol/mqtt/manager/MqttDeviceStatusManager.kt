/*
 * Receives device status over MQTT, turns it into device objects and hands them to registered
 * listeners. init registers this object with the MQTT service. When the connection is already up,
 * it also subscribes to the per-user status topic and asks for the status of every device;
 * onMqttStatusChanged repeats both steps whenever the client reports Connected. Payloads on the
 * status topic are parsed on an IO thread, and each message is routed to a handler chosen by
 * device type. The collected devices are then delivered to listeners on the main thread. A family
 * update on the LiveData bus asks for the current family's status, and lastGroupId records the
 * family last requested so an update for the same family sends nothing.
 */
package com.valvodor.device.protocol.mqtt.manager

import com.amazonaws.mobileconnectors.iot.AWSIotMqttClientStatusCallback
import com.valvodor.common.apm.ArchLogger
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.manager.mqtt.MqttServiceManager
import com.valvodor.common.receiver.MqReceiver
import com.valvodor.common.rn.RNConst
import com.valvodor.common.rn.ReactNativeEvent
import com.valvodor.common.service.MqttService
import com.valvodor.common.util.gson
import com.valvodor.common.util.UserUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.control.DeviceController
import com.valvodor.device.protocol.mqtt.handler.BlindTiltHandler
import com.valvodor.device.protocol.mqtt.handler.BotStatusHandler
import com.valvodor.device.protocol.mqtt.handler.BulbGroupStatusHandler
import com.valvodor.device.protocol.mqtt.handler.BulbStatusHandler
import com.valvodor.device.protocol.mqtt.handler.ButtonStatusHandler
import com.valvodor.device.protocol.mqtt.handler.CameraStatusHandler
import com.valvodor.device.protocol.mqtt.handler.CeilingLightStatusHandler
import com.valvodor.device.protocol.mqtt.handler.ContactSensorStatusHandler
import com.valvodor.device.protocol.mqtt.handler.CurtainStatusHandler
import com.valvodor.device.protocol.mqtt.handler.Fan2StatusHandler
import com.valvodor.device.protocol.mqtt.handler.FanStatusHandler
import com.valvodor.device.protocol.mqtt.handler.HubStatusHandler
import com.valvodor.device.protocol.mqtt.handler.Humi2StatusHandler
import com.valvodor.device.protocol.mqtt.handler.HumidifierStatusHandler
import com.valvodor.device.protocol.mqtt.handler.IDeviceStatusHandler
import com.valvodor.device.protocol.mqtt.handler.IOSensorStatusHandler
import com.valvodor.device.protocol.mqtt.handler.KeypadStatusHandler
import com.valvodor.device.protocol.mqtt.handler.KvsStatusHandler
import com.valvodor.device.protocol.mqtt.handler.LinkProHandler
import com.valvodor.device.protocol.mqtt.handler.LockProStatusHandler
import com.valvodor.device.protocol.mqtt.handler.LockStatusHandler
import com.valvodor.device.protocol.mqtt.handler.MeterStatusHandler
import com.valvodor.device.protocol.mqtt.handler.MotionSensorStatusHandler
import com.valvodor.device.protocol.mqtt.handler.Osc2kStatusHandler
import com.valvodor.device.protocol.mqtt.handler.PlugMiniStatusHandler
import com.valvodor.device.protocol.mqtt.handler.PlugStatusHandler
import com.valvodor.device.protocol.mqtt.handler.RemoteHandler
import com.valvodor.device.protocol.mqtt.handler.SelfSweeperHandler
import com.valvodor.device.protocol.mqtt.handler.StripLightStatusHandler
import com.valvodor.device.protocol.mqtt.handler.SweeperStatusHandler
import com.valvodor.device.protocol.mqtt.handler.ThermostatHandler
import com.valvodor.device.protocol.mqtt.model.MqttDeviceStatusData
import com.valvodor.device.protocol.mqtt.model.MqttMessagePackage
import com.valvodor.device.protocol.mqtt.utils.toDeviceStatusData
import com.valvodor.device.protocol.mqtt.utils.MqttMsgUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object MqttDeviceStatusManager : MqReceiver {
    /**
     * Maps a device type code to the handler that turns its status data into devices, and several
     * codes share one instance: WoLink, WoLinkMini and WoLinkPlus all resolve to the same
     * HubStatusHandler. A type with no entry yields an empty list in handleStatus, and a later
     * assignment to a key replaces the earlier one.
     */
    private val handlerMap = hashMapOf<String, IDeviceStatusHandler>().apply {
        val hubStatusHandler = HubStatusHandler()
        this[DeviceType.WoLink.code] = hubStatusHandler
        this[DeviceType.WoLinkMini.code] = hubStatusHandler
        this[DeviceType.WoLinkPlus.code] = hubStatusHandler

        val linkProHandler = LinkProHandler()
        this[DeviceType.WoLinkMatter.code] = linkProHandler
        this[DeviceType.WoHub2.code] = linkProHandler

        this[DeviceType.WoLock.code] = LockStatusHandler()
        this[DeviceType.WoLockPro.code] = LockProStatusHandler()
        this[DeviceType.WoContact.code] = ContactSensorStatusHandler()
        this[DeviceType.WoPresence.code] = MotionSensorStatusHandler()
        // Keyed by a literal string rather than a DeviceType code, so an incoming deviceType must
        // equal this exact text to reach this handler.
        this["WoBulbGroup"] = BulbGroupStatusHandler()
        this[DeviceType.WoBulb.code] = BulbStatusHandler()

        val cameraStatusHandler = CameraStatusHandler()
        this[DeviceType.WoCamera.code] = cameraStatusHandler
        this[DeviceType.WoPanTiltCam.code] = cameraStatusHandler
        this[DeviceType.WoPanTiltCam3MP.code] = cameraStatusHandler
        this[DeviceType.WoBatteryCam.code] = cameraStatusHandler

        val liveViewCamHandler = KvsStatusHandler()
        this[DeviceType.WoCamKvs.code] = liveViewCamHandler
        this[DeviceType.WoCamKvs5mp.code] = liveViewCamHandler

        this[DeviceType.WoOSC2.code] = Osc2kStatusHandler()

        val plugMiniHandler = PlugMiniStatusHandler()
        this[DeviceType.WoPlugJP.code] = plugMiniHandler
        this[DeviceType.WoPlugUS.code] = plugMiniHandler
        this[DeviceType.WoPlug.code] = PlugStatusHandler()

        val sweeperStatusHandler = SweeperStatusHandler()
        this[DeviceType.WoVacuumS1.code] = sweeperStatusHandler
        this[DeviceType.WoVacuumS1Plus.code] = sweeperStatusHandler
        this[DeviceType.WoSweeperOrigin.code] = SelfSweeperHandler()
        this[DeviceType.WoVacuumS1Mini.code] = sweeperStatusHandler

        val keyPadStatusHandler = KeypadStatusHandler()
        this[DeviceType.WoKeypad.code] = keyPadStatusHandler
        this[DeviceType.WoKeypadTouch.code] = keyPadStatusHandler

        val ceilingLightStatusHandler = CeilingLightStatusHandler()
        this[DeviceType.WoCeiling.code] = ceilingLightStatusHandler
        this[DeviceType.WoCeilingPro.code] = ceilingLightStatusHandler

        val meterStatusHandler = MeterStatusHandler()
        this[DeviceType.WoMeter.code] = meterStatusHandler
        this[DeviceType.WoMeterPlus.code] = meterStatusHandler

        this[DeviceType.WoHand.code] = BotStatusHandler()
        this[DeviceType.WoHumi.code] = HumidifierStatusHandler()
        this[DeviceType.WoFan.code] = FanStatusHandler()
        this[DeviceType.WoFan.code] = FanStatusHandler()
        this[DeviceType.WoStrip.code] = StripLightStatusHandler()
        this[DeviceType.WoCurtain.code] = CurtainStatusHandler()

        this[DeviceType.WoCurtain3.code] = CurtainStatusHandler()
        this[DeviceType.WoBlindTilt.code] = BlindTiltHandler()
        this[DeviceType.WoThermostat.code] = ThermostatHandler()

        this[DeviceType.WoButton.code] = ButtonStatusHandler()
        this[DeviceType.WoIOSensor.code] = IOSensorStatusHandler()
        this[DeviceType.WoFan2.code] = Fan2StatusHandler()
        this[DeviceType.WoHumi2.code] = Humi2StatusHandler()
        // Also a literal key, matched only by a deviceType of exactly this text.
        this["remote"] = RemoteHandler()
    }

    /**
     * A HashSet, so adding a listener already present (by equals and hashCode) leaves one
     * registration; removeListener of an absent listener does nothing.
     */
    private val statusListeners = hashSetOf<DeviceStatusChangedListener>()

    fun addListener(listener: DeviceStatusChangedListener) {
        statusListeners.add(listener)
    }

    fun removeListener(listener: DeviceStatusChangedListener) {
        statusListeners.remove(listener)
    }

    /**
     * onMqttStatusChanged reacts only to a change to Connected, so a connection already up when
     * this object registers is handled here by subscribing and requesting all statuses.
     */
    fun init() {
        MqttServiceManager.getService {
            // Registered with an empty topic list; the status topic is subscribed separately
            // through subscribeTopic.
            it.register(this@MqttDeviceStatusManager, emptyList())
            if (MqttService.isConnected()) {
                subscribeTopic()
                postAllDeviceStatusMsg("initMqttReceiver")
            }
        }

        // LiveData observeForever must run on the main thread, hence the main dispatcher, and each
        // call to init adds another observer.
        MainScope().launch(Dispatchers.Main) {
            LiveDataBus.get().with("updateCurrentFamily").observeForever {
                // Compares the current family with the one last requested by postGroupStatusMsg,
                // so repeated updates for the same family post nothing.
                if (lastGroupId != FamilyManager.getCurFamilyId()) {
                    postGroupStatusMsg("updateFromNetCurrentFamily")
                }
            }
        }
    }

    /**
     * Replies to both status requests arrive on this per-user topic, which onMqttMsg recognises by
     * its link_to_device_status suffix.
     */
    fun subscribeTopic() {
        val subscribeTopic = "switchlink/${UserUtil.userId}/link_to_device_status"
        MqttServiceManager.subscribe(listOf(subscribeTopic), true)
    }

    /**
     * Asks for the status of all devices on the app_to_device_status topic; replies come back on
     * the subscribed topic. from only feeds the log line, and null is logged as "refresh".
     */
    fun postAllDeviceStatusMsg(from: String? = null) {
        ArchLogger.logFetchStatus()
        Logger.d("MqttDeviceStatusManager", "postAllDeviceStatusMsg from ${from ?: "refresh"}")
        val topic = "switchlink/${UserUtil.userId}/app_to_device_status"
        val allStatusMsg = MqttMsgUtils.buildAllStatusMsg()
        MqttServiceManager.postMessage(topic, allStatusMsg)
    }

    private var lastGroupId: String = ""

    /**
     * 请求本家庭状态信息
     */
    fun postGroupStatusMsg(from: String? = null) {
        ArchLogger.logFetchStatus()
        Logger.d("MqttDeviceStatusManager", "postGroupStatusMsg from ${from ?: "refresh"}")
        val topic = "switchlink/${UserUtil.userId}/app_to_device_status"
        val familyId = FamilyManager.getCurFamilyId()
        val groupStatusMsg = MqttMsgUtils.buildGroupStatusMsg(familyId)
        MqttServiceManager.postMessage(topic, groupStatusMsg)
        // Set only after the message is posted, so the family observer in init skips a family that
        // has already been requested.
        lastGroupId = familyId
    }

    /**
     * Messages on any other topic are ignored. Parsing runs on the IO dispatcher and listener
     * calls on the main one, and the payload is decoded with Kotlin's default UTF-8.
     */
    override fun onMqttMsg(topic: String, payload: ByteArray) {
        if (topic.endsWith("link_to_device_status")) {
            GlobalScope.launch(Dispatchers.IO) {
                val msg = String(payload)
                val list = parseDeviceStatus(msg)
                withContext(Dispatchers.Main) {
                    notifyDeviceStatusChanged(list)
                }
            }
        }
    }

    /**
     * One runCatching wraps the whole loop, so an exception from one listener skips the remaining
     * listeners for this batch and is only logged.
     */
    private fun notifyDeviceStatusChanged(deviceList: List<IDevice>) {
        runCatching {
            statusListeners.forEach {
                it.onDeviceStatusChanged(deviceList)
            }
        }.onFailure {
            Logger.e("MqttDeviceStatusManager", it)
        }
    }

    /**
     * Runs on each report of Connected, so every reconnect resubscribes and requests all statuses
     * again.
     */
    override fun onMqttStatusChanged(status: AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus) {
        if (status == AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus.Connected) {
            subscribeTopic()
            postAllDeviceStatusMsg("onMqttStatusChanged")
        }
    }

    /**
     * The result is built in place, so when parsing fails partway, devices from messages handled
     * before the failure are still returned. Malformed JSON or an empty message list yields an
     * empty list.
     */
    suspend fun parseDeviceStatus(msg: String): List<IDevice> = withContext(Dispatchers.IO) {
        return@withContext ArrayList<IDevice>().apply {
            runCatching {
                val mmp = gson.fromJson(msg, MqttMessagePackage::class.java)
                if (mmp.messages.isNotEmpty()) {
                    // Only the first message's event type decides whether the package's create
                    // time is logged as a status receipt.
                    if (mmp.messages[0].eventType == "Wo.Device.Status") {
                        ArchLogger.logReceiveStatus(mmp.createTime.toString())
                    }
                    mmp.messages.forEach {
                        // Each message is converted separately and its devices are appended, so
                        // one package can yield devices of several types.
                        val statusData = it.data.toDeviceStatusData()
                        addAll(handleStatus(statusData))
                    }
                }
            }.onFailure {
                Logger.error("MqttDeviceStatusManager parseDeviceStatus", it)
            }
        }
    }

    /**
     * Before dispatching to a handler, this method forwards the raw status to React Native when
     * the device's simplified MAC is in RNConst.subscribeMacList. It returns the handler's
     * devices, or an empty list when no handler matches or anything throws.
     */
    private fun handleStatus(data: MqttDeviceStatusData): List<IDevice> {
        try {
            val deviceType = data.deviceType
            if (RNConst.subscribeMacList.contains(DeviceController.simplifyMac(data.deviceID))) {
                // The event name is the type followed by _update_status, all upper-cased; for
                // example, type WoLock gives WOLOCK_UPDATE_STATUS.
                val eventName = "${deviceType}_update_status".uppercase()
                // WoBlindTilt goes through emitRnEvent, while every other type uses emitEvent;
                // both send the status re-serialised as JSON.
                if (deviceType == DeviceType.WoBlindTilt.code) {
                    ReactNativeEvent.emitRnEvent(eventName, gson.toJson(data.status))
                } else {
                    ReactNativeEvent.emitEvent(eventName, gson.toJson(data.status))
                }
            }
            return handlerMap[deviceType]?.handleStatus(data) ?: emptyList()
        } catch (e: Exception) {
            // Because the React Native emit shares this try block, an exception there also skips
            // the handler and yields no devices.
            Logger.error("MqttDeviceStatusManager handleStatus", e)
        }
        return emptyList()
    }


}
