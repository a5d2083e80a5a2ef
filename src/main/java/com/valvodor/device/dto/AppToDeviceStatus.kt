/*
 * Models a status payload holding a count, a protocol version and messages, each with an event
 * type, ID, creation time and device and request IDs.
 */
package com.valvodor.device.dto

/**
 * Every property at every nesting level has a default, so each class can be built with no
 * arguments.
 */
data class AppToDeviceStatus(
    var count: Int = 0,
    var messages: List<Message> = emptyList(),
    var protocolVersion: Int = 0
) {
    data class Message(
        var createTime: Int = 0,
        var `data`: Data = Data(),
        var eventType: String = "",
        var id: String = ""
    ) {
        data class Data(
            var deviceID: String = "",
            var deviceType: String = "",
            var requestID: String = ""
        )
    }
}
