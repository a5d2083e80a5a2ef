/*
 * Pairs a type, year, month and identifier with a timestamp in whole seconds.
 */
package com.valvodor.switchbotwebrtc.bean.playback

data class PlayBackDayInfo(
    val type: String,
    val year: Int,
    val month: Int,
    var identifier: String,
    var timestamp: Long = System.currentTimeMillis() / 1000//客户端测时间戳
)
