/*
 * Wraps a list of RemoteStatusItem entries in a single object.
 */
package com.valvodor.device.impl.remote.bean

data class RemoteStatusResp(
    val items: List<RemoteStatusItem>,
)
