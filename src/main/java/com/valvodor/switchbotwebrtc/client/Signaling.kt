/*
 * Callbacks for a signaling channel's open, close and failure events, and for incoming ICE
 * candidates, SDP offers and SDP answers, each passed as a nullable Event.
 */
package com.valvodor.switchbotwebrtc.client

import com.valvodor.switchbotwebrtc.bean.Event

interface Signaling {
    fun onOpen()
    fun onClose()
    fun onError(exception: Throwable?)
    fun onException(exception: Exception?)
    fun onIceCandidate(iceCandidate: Event?)
    fun onSdpOffer(sdp: Event?)
    fun onSdpAnswer(sdp: Event?)
}
