/*
 * Bundles a request's ID, timestamp and timeout with a React Native bridge promise.
 */
package com.valvodor.device.protocol.mqtt

import com.facebook.react.bridge.Promise

data class MsgRpcWrapperRequest(
    val requestID: String,
    val timestamp: Long,
    val timeout: Int,
    val promise: Promise
)
