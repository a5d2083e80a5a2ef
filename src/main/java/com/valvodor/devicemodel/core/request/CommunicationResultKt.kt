/*
 * Converts a result's data to a Boolean or a map while keeping its error.
 */
@file:JvmName("CommunicationResultKt")

package com.valvodor.devicemodel.core.request

fun <T> CommunicationResult<T>.mapDataToBoolean(): CommunicationResult<Boolean> {
    // Any error gives false, and so does data that isn't a Boolean.
    val boolean = if (this.error != null) false else when (this.data) {
        is Boolean -> this.data
        else -> false
    }
    return CommunicationResult(error = this.error, data = boolean)
}

fun <T> CommunicationResult<T>.dataToMap(): CommunicationResult<Map<String, Any>> {
    var map: Map<String, Any>
    try {
        // Null or non-map data throws here, and the result falls back to an empty map.
        map = this.data as Map<String, Any>
    } catch (e: Exception) {
        map = emptyMap()
    }
    return CommunicationResult(error = this.error, data = map)
}
