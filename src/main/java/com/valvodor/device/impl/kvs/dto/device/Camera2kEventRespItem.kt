/*
 * Holds one event's device, identifiers, stream name, picture fields and start and end timestamps.
 */
package com.valvodor.device.impl.kvs.dto.device

data class Camera2kEventRespItem(
    val deviceID: String,
    val endTimestamp: Long,
    val eventId: String,
    val eventType: String,
    val hdPicPosition: String,
    val shortcut: String,
    val startTimestamp: Long,
    val streamName: String,
    val version: Int,
    var hasChecked: Boolean = false,
    var path: String = ""
)
