package com.valvodor.switchbotwebrtc.peer

import com.valvodor.common.logger.Logger
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.RtpReceiver

/**
 * PeerConnection.Observer that logs each event; callers override the events they act on.
 */
open class KinesisVideoPeerConnection : PeerConnection.Observer {
    private val TAG = "KVSPeerConnection"

    override fun onSignalingChange(signalingState: PeerConnection.SignalingState) {
        Logger.d(TAG, "onSignalingChange: $signalingState")
    }

    override fun onIceConnectionChange(iceConnectionState: PeerConnection.IceConnectionState) {
        Logger.d(TAG, "onIceConnectionChange: $iceConnectionState")
    }

    override fun onIceConnectionReceivingChange(receiving: Boolean) {
        Logger.d(TAG, "onIceConnectionReceivingChange: $receiving")
    }

    override fun onIceGatheringChange(iceGatheringState: PeerConnection.IceGatheringState) {
        Logger.d(TAG, "onIceGatheringChange: $iceGatheringState")
    }

    override fun onIceCandidate(iceCandidate: IceCandidate) {
        Logger.d(TAG, "onIceCandidate: $iceCandidate")
    }

    override fun onIceCandidatesRemoved(iceCandidates: Array<out IceCandidate>) {
        Logger.d(TAG, "onIceCandidatesRemoved: ${iceCandidates.size}")
    }

    override fun onAddStream(mediaStream: MediaStream) {
        Logger.d(TAG, "onAddStream: $mediaStream")
    }

    override fun onRemoveStream(mediaStream: MediaStream) {
        Logger.d(TAG, "onRemoveStream: $mediaStream")
    }

    override fun onDataChannel(dataChannel: DataChannel) {
        Logger.d(TAG, "onDataChannel: ${dataChannel.label()}")
    }

    override fun onRenegotiationNeeded() {
        Logger.d(TAG, "onRenegotiationNeeded")
    }

    override fun onAddTrack(rtpReceiver: RtpReceiver, mediaStreams: Array<out MediaStream>) {
        Logger.d(TAG, "onAddTrack: ${mediaStreams.size} streams")
    }
}
