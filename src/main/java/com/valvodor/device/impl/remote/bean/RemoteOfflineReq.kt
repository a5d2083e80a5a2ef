/*
 * Request that identifies one remote and one device by ID strings.
 */
package com.valvodor.device.impl.remote.bean

data class RemoteOfflineReq(
    val remoteID: String,
    val deviceID: String
)
