package com.valvodor.connector.dto

/**
 * Where the server stored the device log it collected.
 */
data class DeviceLogUrl(
    val url: String = ""
)
