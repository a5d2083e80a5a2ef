/*
 * Response holding a single integer size value.
 */
package com.valvodor.device.impl.remote.bean

data class RemoteFileSizeResp(
    val size:Int
)
