/*
 * Pairs a request payload with its version string as one value.
 */
package com.valvodor.device.protocol.mqtt

data class MsgRpcRequest(
    val payload: Payload,
    val version: String
)
