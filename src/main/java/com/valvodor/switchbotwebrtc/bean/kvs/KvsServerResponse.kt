/*
 * Collects a channel's endpoints, ICE servers and ARN in mutable fields that default to empty, so
 * an instance can exist before any value is known.
 */
package com.valvodor.switchbotwebrtc.bean.kvs

import com.amazonaws.services.kinesisvideo.model.ResourceEndpointListItem
import com.amazonaws.services.kinesisvideosignaling.model.IceServer

data class KvsServerResponse(
    var endpointList: MutableList<ResourceEndpointListItem> = ArrayList(),
    var iceServerList: MutableList<IceServer> = ArrayList(),
    var channelArn: String = ""
)
