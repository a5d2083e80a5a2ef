/*
 * Singleton that subscribes to the per-user IR action topic and turns each status-update event
 * into a RemoteStatusData handed to every registered IRActionListener. Kotlin runs the init block
 * on first access of the object, so calling addListener is enough to register it with the MQTT
 * service. It subscribes at once if already connected, and again on each Connected status, so a
 * reconnect restores the subscription.
 */
package com.valvodor.device.protocol.mqtt.manager

import android.text.TextUtils
import com.amazonaws.mobileconnectors.iot.AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus
import com.google.gson.Gson
import com.valvodor.common.manager.mqtt.MqttServiceManager
import com.valvodor.common.receiver.MqReceiver
import com.valvodor.common.service.MqttService
import com.valvodor.common.util.UserUtil
import com.valvodor.device.impl.remote.bean.RemoteStatusData
import com.valvodor.device.protocol.mqtt.model.MqttMessagePackage
import com.valvodor.device.protocol.mqtt.utils.MqttMsgExt
import com.valvodor.device.repo.DeviceRepo
import java.nio.charset.Charset

object MqttIRActionManager : MqReceiver {

    /**
     * The set ignores duplicate registrations, so each listener is called once per status update.
     */
    private val mListeners = HashSet<IRActionListener>()

    init {
        MqttServiceManager.getService { service ->
            service.register(this, listOf())
            if(MqttService.isConnected) {
                subIRActionTopics()
            }
        }
    }

    private fun subIRActionTopics() {
        val topics = ArrayList<String>()
        // For a user ID u the topic is switchlink/u/notify_dev_iraction, and the ID is read again
        // on every subscribe.
        topics.add("switchlink/${UserUtil.getUserId()}/notify_dev_iraction")
        MqttServiceManager.subscribe(topics, true)
    }

    fun addListener(listener: IRActionListener) {
        mListeners.add(listener)
    }

    fun removeListener(listener: IRActionListener) {
        mListeners.remove(listener)
    }


    override fun onMqttMsg(topic: String, payload: ByteArray) {
        try {
            // Only the suffix is checked, so any topic ending this way is handled whatever its
            // user ID segment.
            if(topic.endsWith("notify_dev_iraction")) {
                val jsonString = String(payload, Charset.forName("utf-8"))

                // Any Gson parse failure or cast problem below lands in the catch, which drops the
                // rest of the payload.
                val data = Gson().fromJson(jsonString, MqttMessagePackage::class.java)
                if(data.messages == null) return

                for (msg in data.messages) {
                    if(TextUtils.equals(msg.eventType, "Wo.IrDevice.UpdateStatus")) {
                        @Suppress("UNCHECKED_CAST")
                        val statusMap = msg.data["status"] as? Map<String, Any>
                        val deviceId = msg.data["deviceID"] as? String
                        // An incomplete message stops processing of the whole package
                        if(statusMap.isNullOrEmpty() || deviceId.isNullOrEmpty()) {
                            return
                        }

                        // An ID that DeviceRepo cannot load also ends the whole package, not just
                        // this message.
                        DeviceRepo.loadOneRemoteDevice(deviceId) ?: return

                        // The status map is converted once, and the same object is handed to all
                        // listeners.
                        val status = MqttMsgExt.mapToObj(statusMap, RemoteStatusData::class.java)
                        for (listener in mListeners) {
                            listener.handleIrStatus(deviceId, status)
                        }
                    }
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onMqttStatusChanged(status: AWSIotMqttClientStatus) {
        if(status == AWSIotMqttClientStatus.Connected) {
            subIRActionTopics()
        }
    }
}
