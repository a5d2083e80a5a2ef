package com.valvodor.switchbotwebrtc.controller

import android.app.Activity
import android.content.Context
import com.valvodor.common.util.activity.ActivityUtils
import org.webrtc.MediaStream
import org.webrtc.MediaStreamTrack
import org.webrtc.PeerConnectionFactory

/**
 * What GetUserMediaImpl reads from its owner: the factory, the context and the local media.
 */
interface StateProvider {
    fun getLocalStreams(): MutableMap<String, MediaStream> = HashMap()

    fun getLocalTracks(): MutableMap<String, MediaStreamTrack> = HashMap()

    /**
     * The activity on top; throws when none is shown.
     */
    fun getActivity(): Activity = ActivityUtils.getTopActivity()!!

    fun getApplicationContext(): Context

    fun getPeerConnectionFactory(): PeerConnectionFactory

    fun getNextStreamUUID(): String

    fun getNextTrackUUID(): String
}
