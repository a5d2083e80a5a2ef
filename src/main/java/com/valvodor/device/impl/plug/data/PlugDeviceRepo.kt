/*
 * Data class keyed by device ID with an optional yyyymm string.
 */
package com.valvodor.device.impl.plug.data

data class PlugDeviceRepo(
    var deviceID: String,
    var yyyymm: String = "")
