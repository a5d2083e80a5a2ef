/*
 * Wraps one device's RemoteStatusData with its identifiers, owner, update time and version.
 */
package com.valvodor.device.impl.remote.bean

data class RemoteStatusItem(
    val deviceID: String,
    val deviceMode: String,
    val deviceType: String,
    val hubMac: String,
    val status: RemoteStatusData,
    val updateTime: Long,
    val userName: String,
    val version: Int
)
