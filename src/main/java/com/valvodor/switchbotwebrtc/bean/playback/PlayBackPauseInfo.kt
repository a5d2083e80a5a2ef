/*
 * Pairs a type and identifier with a timestamp defaulting to current epoch seconds.
 */
package com.valvodor.switchbotwebrtc.bean.playback

data class PlayBackPauseInfo(
    var type: String,
    var identifier: String,
    var timestamp: Long = System.currentTimeMillis() / 1000//客户端测时间戳
)
