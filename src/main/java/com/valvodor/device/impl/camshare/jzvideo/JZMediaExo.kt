package com.valvodor.device.impl.camshare.jzvideo

import android.view.Surface
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer

/**
 * ExoPlayer播放内核
 */
class JZMediaExo(jzvd: JzvdStd) : JZMediaInterface(jzvd), Player.Listener {
    private var player: SimpleExoPlayer? = null
    private var prepared = false

    override fun prepare() {
        release()
        val exoPlayer = SimpleExoPlayer.Builder(jzvd.context).build()
        player = exoPlayer
        exoPlayer.addListener(this)
        exoPlayer.setMediaItem(MediaItem.fromUri(jzvd.url))
        exoPlayer.playWhenReady = true
        exoPlayer.prepare()
    }

    override fun onPlaybackStateChanged(state: Int) {
        when (state) {
            Player.STATE_READY -> if (!prepared) {
                prepared = true
                jzvd.onPrepared()
            }
            Player.STATE_ENDED -> jzvd.onCompletion()
            else -> {}
        }
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        jzvd.onError()
    }

    override fun start() {
        player?.play()
    }

    override fun pause() {
        player?.pause()
    }

    override fun isPlaying(): Boolean = player?.isPlaying == true

    override fun seekTo(time: Long) {
        player?.seekTo(time)
    }

    override fun release() {
        prepared = false
        player?.removeListener(this)
        player?.release()
        player = null
    }

    override fun getCurrentPosition(): Long = player?.currentPosition ?: 0

    override fun getDuration(): Long = player?.duration?.coerceAtLeast(0) ?: 0

    override fun setSurface(surface: Surface?) {
        player?.setVideoSurface(surface)
    }
}
