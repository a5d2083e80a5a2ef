/*
 * Body for smartRemoteAction: an action with its parameter, the target remote and the session.
 */
package com.valvodor.device.impl.remote.bean

data class SmartRemoteActionReq(
    val action: String,
    val parameter: String,
    val remoteAction: String,
    val remoteIndex: Int,
    val remoteType: String,
    val sessionID: String
)
