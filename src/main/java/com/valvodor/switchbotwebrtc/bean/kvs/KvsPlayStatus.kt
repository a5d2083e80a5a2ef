/*
 * Mutable playback state for a video stream; every field is a var, so callers update one shared
 * instance in place.
 */
package com.valvodor.switchbotwebrtc.bean.kvs

/**
 * Defaults describe a stopped player with zero timestamps and frames, and rePullFlow already set
 * to true.
 */
data class KvsPlayStatus(
    var lastConnectTime: Long = 0,
    var rePullFlow: Boolean = true,
    var curVideoFrame: Int = 0,
    var curPlayStatus: String = "stopPlay",
    var lastGetVideoFrameTime: Long = 0,
    var triggerReconnect: Boolean = false,
    var isSdEnter: Boolean = false,  //是否进入sd卡回放状态
    var isPlaying: Boolean = false,
    var curPlayMode: Int = 0,
    var isChangeQuality: Boolean = false //是否切换过视频质量
) {

}
