/*
 * Holds a nested device-status payload: a count, creation time and protocol version around a list
 * of messages, each with an event type and correlation ID, plus device data that ends in a
 * connection status.
 */
package com.valvodor.device.dto

/**
 * Every property has a default, so each nesting level can be built with no arguments.
 */
data class LinkToDeviceStatus(
    var count: Int = 0,
    var createTime: Long = 0,
    var messages: List<Message> = emptyList(),
    var protocolVersion: Int = 0
) {
    data class Message(
        var correlationID: String = "",
        var `data`: Data = Data(),
        var eventType: String = ""
    ) {
        data class Data(
            var createTime: Long = 0,
            var deviceID: String = "",
            var deviceType: String = "",
            var hubList: List<Any> = emptyList(),
            var status: Status = Status()
        ) {
            data class Status(
                var botList: List<Any> = emptyList(),
                var lastConnectTime: Long = 0,
                var lastDisconnectTime: Long = 0,
                var online: Boolean = false,
                var scanResult: String = "",
                var sessionId: String = ""
            )
        }
    }
}
