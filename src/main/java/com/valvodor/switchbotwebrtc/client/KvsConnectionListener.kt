/*
 * Callback contract for a streaming connection: playback state, remote video streams being added
 * or removed, an integer load status, and network statistics given as a summary string plus detail
 * strings.
 */
package com.valvodor.switchbotwebrtc.client

import org.webrtc.MediaStream
import org.webrtc.VideoTrack

interface KvsConnectionListener {
    fun setLivePlay(opended: Boolean)
    fun onAddStream(mediaStream: MediaStream, track: VideoTrack)
    fun onRemoveStream(mediaStream: MediaStream)
    fun kvsLoadStatus(status: Int)
    fun getDelayTimeAndBandWith(time: String,list:List<String>)
    fun getInBoundPacketLoss(packetLoss:String,list:List<String>)
    fun getVideoParametersAndAverageJitter(jitter:String,list:List<String>)
    fun getNetQuality(netquality:String,list:List<String>)

}
