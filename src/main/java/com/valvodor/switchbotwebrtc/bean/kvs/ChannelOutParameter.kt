/*
 * Mutable holder for a channel's ARN, WebSocket endpoint, ICE server data and media settings;
 * every field has a default, so an empty instance can be filled in later.
 */
package com.valvodor.switchbotwebrtc.bean.kvs

import java.util.ArrayList

data class ChannelOutParameter(
    var isMaster: Boolean = true,
    var channelArn: String = "",
    var channelName: String = "",
    var wssEndpoint: String = "",
    var clientId: String = "",
    var region: String = "",
    var deviceMac: String = "",
    var frontCamera: Boolean = true,
    var isVideoSet: Boolean = true,
    var isAudioSet: Boolean = true,
    var iceServerUserName: ArrayList<String> = arrayListOf(),
    var iceServerTtl: ArrayList<Int> = arrayListOf(),
    var iceServerPwd: ArrayList<String> = arrayListOf(),
    var iceServerUrl: ArrayList<List<String>> = arrayListOf()
)
