/*
 * Immutable request that names a Kinesis Video signaling channel, its region and the caller's
 * channel role.
 */
package com.valvodor.switchbotwebrtc.bean.kvs

import com.amazonaws.services.kinesisvideo.model.ChannelRole

data class KvsServerRequest(
    val region: String,
    val channelName: String,
    val role: ChannelRole
)
