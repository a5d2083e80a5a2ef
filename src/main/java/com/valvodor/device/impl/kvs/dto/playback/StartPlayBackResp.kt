/*
 * Carries a start-playback reply; frame count and frame rate are kept as strings.
 */
package com.valvodor.device.impl.kvs.dto.playback

data class StartPlayBackResp(
    var type: String = "startPlayBack",
    var name: String,
    var vidoFrameNum: String,
    var framRate: String,
    var identifier : String = ""
)
