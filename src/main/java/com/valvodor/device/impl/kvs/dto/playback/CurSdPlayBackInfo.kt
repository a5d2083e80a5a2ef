/*
 * Mutable playback state with defaults for every field, tracking a begin time and a keep-progress
 * flag in place of seek and record times.
 */
package com.valvodor.device.impl.kvs.dto.playback

data class CurSdPlayBackInfo(
    /* 当前播放位置 */
    var curPosition: Int = 0,

    /* 当前播放的内容 */
    var curPlayBackFileInfo: PlayBackFileInfo? = null,

    /* 当前播放进度 */
    var curTimeProgress: Long = 0L,

    var playStatus: Int = 0,

    var isPlayReady: Boolean = false,

    var curBeginTime: Long = 0L,

    var isBackGround: Boolean = false,

    var keepProgress: Boolean = false
)
