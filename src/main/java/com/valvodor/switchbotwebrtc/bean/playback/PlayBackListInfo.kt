/*
 * Names a date by type and identifier, with a timestamp defaulting to current epoch seconds.
 */
package com.valvodor.switchbotwebrtc.bean.playback

data class PlayBackListInfo(
    var type: String,
    var date: String,
    var identifier: String,
    var dateTimeStamp: Long,
    var timestamp: Long = System.currentTimeMillis() / 1000
)
