/*
 * Holds only a type and a timestamp, which the caller must supply.
 */
package com.valvodor.switchbotwebrtc.bean.playback

data class PlayLiveInfo(
    var type: String,
    var timestamp: Long
)
