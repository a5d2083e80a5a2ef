/*
 * Carries a type and name, with the frame count and rate kept as strings.
 */
package com.valvodor.switchbotwebrtc.bean.playback

data class PlayBackNotificationResp(
    val type: String,
    val name: String,
    val vidoFrameNum: String,
    val framRate: String,
)
