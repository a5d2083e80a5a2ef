/*
 * Singleton that routes per-user MQTT notifications. Share and account-status messages go to
 * UserMessageListener instances as raw JSON text. Upgrade notices update the stored target BLE
 * version, and ticket messages are posted to a LiveDataBus channel. Unlike an object init block,
 * init() must be called explicitly to register with the MQTT service. Topics are subscribed then
 * if connected, and again on each Connected status.
 */
package com.valvodor.device.protocol.mqtt.manager

import com.amazonaws.mobileconnectors.iot.AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.manager.mqtt.MqttServiceManager
import com.valvodor.common.receiver.MqReceiver
import com.valvodor.common.service.MqttService
import com.valvodor.common.util.UserUtil
import com.valvodor.connector.util.UserDataStore
import com.valvodor.device.protocol.ota.OTAManager
import org.json.JSONException
import org.json.JSONObject
import java.nio.charset.Charset

object MqttUserMessageManager : MqReceiver {

    private val mListeners = HashSet<UserMessageListener>()

    fun init() {
        MqttServiceManager.getService { service ->
            service.register(this, listOf())
            if(MqttService.isConnected) {
                subUserTopics()
            }
        }
    }

    fun addListener(listener: UserMessageListener) {
        mListeners.add(listener)
    }

    fun removeListener(listener: UserMessageListener) {
        mListeners.remove(listener)
    }

    private fun subUserTopics() {
        val topics = HashSet<String>()
        topics.add("switchlink/${UserUtil.getUserId()}/notify_share_action")
        topics.add("switchlink/${UserUtil.getUserId()}/notify_user_account_status")
        topics.add("switchlink/${UserUtil.getUserId()}/notify_user_upgrade")
        // Each topic embeds the current user ID, so the set is rebuilt from UserUtil every time it
        // is subscribed.
        topics.add("switchlink/${UserUtil.getUserId()}/zendesk_ticket")
        MqttServiceManager.subscribe(topics, true)
    }


    /**
     * A JSONException thrown by a listener is not caught here and propagates to the caller.
     */
    @Throws(JSONException::class)
    override fun onMqttMsg(topic: String, payload: ByteArray) {
        handleUserMsg(topic, payload)
    }

    override fun onMqttStatusChanged(status: AWSIotMqttClientStatus) {
        if(status == AWSIotMqttClientStatus.Connected) {
            subUserTopics()
        }
    }

    @Throws(JSONException::class)
    private fun handleUserMsg(topic: String, payload: ByteArray) {
        // Dispatch is by topic suffix, and payloads are decoded as UTF-8. A topic matching none of
        // the four suffixes is ignored.
        if (topic.endsWith("notify_share_action") || topic.endsWith("notify_user_account_status")) {
            val responseJson = String(payload, Charset.forName("utf-8"))
            // Copy so listeners may unregister while being notified
            val callbacks = ArrayList(mListeners)
            for (callback in callbacks) {
                callback.onUserMessage(topic, responseJson)
            }
        } else if (topic.endsWith("notify_user_upgrade")) {
            val json = String(payload, Charset.forName("utf-8"))
            handleUpgradeMsg(json)
        } else if (topic.endsWith("zendesk_ticket")) {
            val json = String(payload, Charset.forName("utf-8"))
            LiveDataBus.get().with("zendesk_ticket").postValue(json)
        }
    }

    private fun handleUpgradeMsg(json: String) {
        try {
            val obj = JSONObject(json)
            // Missing keys don't throw. optString yields an empty string, which skips the update
            // below, and optInt yields 0.
            if (obj.optString("action") == "checkUpgradeVersion") {
                val deviceType = obj.optString("deviceType")
                val bleVersion = obj.optInt("bleVersion")

                if (deviceType.isNotEmpty()) {
                    // Without stored user data the message is dropped, and no notification is
                    // posted.
                    val userData = UserDataStore.getUserData() ?: return
                    // The map is copied, changed, then set back before saving. For example,
                    // deviceType X with bleVersion 5 stores 5 under OTAManager.getVersionKey(X,
                    // Ble).
                    val targetVersion: MutableMap<String, Int> = HashMap(userData.targetVersion)
                    // A bleVersion of 0 or less still saves the unchanged map and posts the
                    // upgrade notification.
                    if (bleVersion > 0) {
                        val key = OTAManager.getVersionKey(deviceType, "Ble")
                        targetVersion[key] = bleVersion
                    }

                    userData.targetVersion = targetVersion
                    UserDataStore.saveUserData(userData)

                    LiveDataBus.get().with("notifyDeviceUpgrade").postValue(true)
                }

            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }


}
