/*
 * Mutable holder of playback state, with a default for every field so it can be built empty and
 * updated in place.
 */
package com.valvodor.device.impl.kvs.dto.playback

data class CurCloudPlayBackInfo(
    /* 当前播放位置 */
    var curPosition: Int = 0,

    /* 当前播放的内容 */
    var curPlayBackFileInfo: PlayBackFileInfo? = null,

    /* 当前播放进度 */
    var curTimeProgress: Long = 0L,

    var playStatus: Int = 0,

    var isPlayReady: Boolean = false,

    /* 记录滑动跳转的的时间戳 */
    var curSeekTime: Long = 0L,

    var isBackGround: Boolean = false,

    var recordStartTime: Long = 0L,

    var recordEndTime: Long = 0L
)
