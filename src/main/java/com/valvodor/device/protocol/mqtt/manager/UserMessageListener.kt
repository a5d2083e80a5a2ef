/*
 * Callback for share-action and account-status messages, given the topic and the UTF-8 text.
 */
package com.valvodor.device.protocol.mqtt.manager

import org.json.JSONException

interface UserMessageListener {
    @Throws(JSONException::class)
    fun onUserMessage(topic: String, msg: String)
}
