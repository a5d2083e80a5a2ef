/*
 * Handles the locally created SDP answer. It applies the answer to the peer connection, sends it
 * over signaling, stores the connection under the recipient client id and then flushes the ICE
 * candidates waiting for that id.
 */
package com.valvodor.device.impl.kvs.manager

import com.valvodor.switchbotwebrtc.bean.Message
import com.valvodor.switchbotwebrtc.peer.KinesisVideoSdpObserver
import org.webrtc.PeerConnection
import org.webrtc.SessionDescription

class SdpAnswerObserver(private val connection: PeerConnection, private val manager: KvsPullFlowManager) :
    KinesisVideoSdpObserver() {

    override fun onCreateSuccess(sessionDescription: SessionDescription) {
        /* 本地sdp answer */
        super.onCreateSuccess(sessionDescription)
        // If signalingClient is null the answer is not sent, but the connection is still stored
        // and candidates flushed.
        connection.setLocalDescription(KinesisVideoSdpObserver(), sessionDescription)
        /* 信令发送sdp answer */
        manager.signalingClient?.sendSdpAnswer(
            Message.createAnswerMessage(
                sessionDescription, manager.connectParameter.isMaster,
                manager.recipientClientId
            )
        )
        /* 以唯一标识保存PeerConnection */
        manager.peerConnectionFoundMap.put(manager.recipientClientId!!, connection)
        // Runs after the map entry is stored. recipientClientId must be non-null by now, or the !!
        // on the put above throws first.
        manager.handlePendingIceCandidates(manager.recipientClientId!!)
    }
}
