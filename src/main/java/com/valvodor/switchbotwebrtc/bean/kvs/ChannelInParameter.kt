/*
 * Holds the settings for a channel: role, channel and client names, region, camera choice, which
 * media to send and device MAC.
 */
package com.valvodor.switchbotwebrtc.bean.kvs

data class ChannelInParameter(
    val isMaster: Boolean,
    val channelName: String,
    val clientId: String,
    val region: String,
    val frontCamera: Boolean = true,
    val sendVideo: Boolean = true,
    val sendAudio: Boolean = true,
    var deviceMac: String
)
