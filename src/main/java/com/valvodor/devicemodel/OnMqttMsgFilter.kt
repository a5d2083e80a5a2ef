/*
 * Forwards an MQTT message, its payload decoded as UTF-8 text, to sendWrapperMsg once for each
 * filter substring found in its topic.
 */
package com.valvodor.devicemodel

internal class OnMqttMsgFilter(private val topic: String, private val payload: ByteArray) {
    operator fun invoke() {
        WoDeviceServiceCenter.filterTopics.forEach {
            // There is no break, so a topic matching two filters is sent twice.
            if(topic.contains(it)) {
                WoDeviceServiceCenter.sendWrapperMsg(topic, String(payload))
            }
        }
    }
}
