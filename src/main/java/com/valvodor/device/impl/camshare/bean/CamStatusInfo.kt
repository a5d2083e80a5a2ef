/*
 * Holds the playback state of one camera device: play or stop, clarity level, mute flag and
 * low-battery overlay.
 */
package com.valvodor.device.impl.camshare.bean

class CamStatusInfo(var camDevId:String) {
    @JvmField var playStatus = true//true 播放 false 停止
    @JvmField var videoClarity = 4
    @JvmField var mute = 1//0:open voice ,1:mute
    /**
     * 低电量蒙层：true表示显示 false表示隐藏
     */
    var showLowBattery = true

    fun setPlayStatus(playStatus: Boolean) { this.playStatus = playStatus }
    fun setVideoClarity(videoClarity: Int) { this.videoClarity = videoClarity }
    fun setMute(mute: Int) { this.mute = mute }
}
