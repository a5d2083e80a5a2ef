/*
 * Lists day numbers for a type, year and month.
 */
package com.valvodor.switchbotwebrtc.bean.playback

data class PlayBackDayResp(
    val type: String,
    val year: Int,
    val month: Int,
    val days: List<Int>,
    var identifier: String = "",
)
