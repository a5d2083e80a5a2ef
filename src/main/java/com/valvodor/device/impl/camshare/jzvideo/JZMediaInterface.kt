package com.valvodor.device.impl.camshare.jzvideo

import android.view.Surface

/**
 * 播放内核：JzvdStd通过它播放，结果回调给jzvd
 */
abstract class JZMediaInterface(@JvmField val jzvd: JzvdStd) {
    abstract fun prepare()

    abstract fun start()

    abstract fun pause()

    abstract fun isPlaying(): Boolean

    abstract fun seekTo(time: Long)

    abstract fun release()

    abstract fun getCurrentPosition(): Long

    abstract fun getDuration(): Long

    abstract fun setSurface(surface: Surface?)
}
