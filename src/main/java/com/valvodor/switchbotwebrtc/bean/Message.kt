/*
 * Builds WebRTC signaling messages. Each factory writes a small JSON payload by string templating,
 * Base64-encodes it as URL-safe text without padding or line breaks, and wraps it in a Message
 * with an action name and client ids.
 */
package com.valvodor.switchbotwebrtc.bean

import android.util.Base64

import org.webrtc.IceCandidate
import org.webrtc.SessionDescription

class Message(
    var action: String? = null,
    var recipientClientId: String? = null,
    var senderClientId: String? = null,
    var messagePayload: String? = null
) {
    companion object {
        fun createAnswerMessage(
            sessionDescription: SessionDescription,
            master: Boolean,
            recipientClientId: String?
        ): Message {
            // The SDP's CRLF line breaks become a literal backslash-r backslash-n, so the text
            // sits inside one JSON string value.
            val payload = "{\"type\":\"answer\",\"sdp\":\"${sessionDescription.description.replace("\r\n", "\\r\\n")}\"}"
            // URL_SAFE uses - and _ in place of + and /. With NO_PADDING a 4-byte input gives 6
            // characters instead of 8 ending in ==.
            val messagePayload = String(
                Base64.encode(payload.toByteArray(Charsets.UTF_8), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP),
                Charsets.UTF_8
            )

            // Answers fill only the recipient; the sender id is an empty string.
            return Message("SDP_ANSWER", recipientClientId, "", messagePayload)
        }

        fun createOfferMessage(
            sessionDescription: SessionDescription,
            clientId: String?,
            resolution: Int = 0,
            playType: Int = 0
        ): Message {

            // With the default arguments the payload ends in "resolution":0,"play_type":0}.
            val payload = "{\"type\":\"offer\",\"sdp\":\"${sessionDescription.description.replace("\r\n", "\\r\\n")}\",\"resolution\":$resolution,\"play_type\":$playType}"
            val messagePayload = String(
                Base64.encode(payload.toByteArray(Charsets.UTF_8), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP),
                Charsets.UTF_8
            )

            // Offers leave the recipient empty and carry clientId as the sender.
            return Message("SDP_OFFER", "", clientId, messagePayload)
        }

        fun createIceCandidateMessage(
            iceCandidate: IceCandidate,
            clientId: String,
            recipientClientId: String?
        ): Message {
            val sdpMid = iceCandidate.sdpMid
            val sdpMLineIndex = iceCandidate.sdpMLineIndex
            val sdp = iceCandidate.sdp

            val payload = "{\"candidate\":\"${sdp}\",\"sdpMid\":\"${sdpMid}\",\"sdpMLineIndex\":$sdpMLineIndex}"
            val messagePayload = String(
                Base64.encode(payload.toByteArray(Charsets.UTF_8), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP),
                Charsets.UTF_8
            )

            // ICE candidates name both ends: recipientClientId as the recipient and clientId as
            // the sender.
            return Message("ICE_CANDIDATE", recipientClientId, clientId, messagePayload)
        }
    }

}
