/*
 * Ties a file, offset and identifier to a date and two timestamps.
 */
package com.valvodor.switchbotwebrtc.bean.playback

data class PlayBackInfo(
    var type: String,
    var date: String,
    var file: String,
    var offset: Long,
    var timestamp: Long,
    var identifier: String,
    var dateTimeStamp: Long
)
