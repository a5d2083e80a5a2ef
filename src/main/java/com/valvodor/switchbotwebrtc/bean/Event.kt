package com.valvodor.switchbotwebrtc.bean

import android.util.Base64
import com.valvodor.switchbotwebrtc.consts.WebRtcConstant
import org.json.JSONObject
import org.webrtc.IceCandidate

/**
 * One message received on the Kinesis Video signaling channel: its sender, its type (SDP_OFFER,
 * SDP_ANSWER, ICE_CANDIDATE) and its Base64 JSON payload.
 */
class Event(
    val senderClientId: String,
    val messageType: String,
    val messagePayload: String
) {
    companion object {

        /**
         * Payloads come in the standard or the URL-safe Base64 alphabet, with or without padding.
         */
        private fun decodePayload(event: Event): JSONObject {
            val base64 = event.messagePayload.replace('-', '+').replace('_', '/')
            return JSONObject(String(Base64.decode(base64, Base64.DEFAULT), Charsets.UTF_8))
        }

        /**
         * The candidate of an ICE_CANDIDATE message, or null when the payload holds none.
         */
        fun parseIceCandidate(event: Event): IceCandidate? {
            return try {
                val json = decodePayload(event)
                val candidate = json.optString(WebRtcConstant.ICE_CANDIDATE)
                if (candidate.isEmpty()) {
                    null
                } else {
                    IceCandidate(json.optString(WebRtcConstant.ICE_SDP_MIN), json.optInt(WebRtcConstant.ICE_SDP_MIN_INDEX), candidate)
                }
            } catch (e: Exception) {
                null
            }
        }

        /**
         * The SDP text of an SDP_ANSWER message.
         */
        fun parseSdpEvent(answerEvent: Event): String = decodePayload(answerEvent).getString(WebRtcConstant.ICE_SDP_ORDER)

        /**
         * The SDP text of an SDP_OFFER message.
         */
        fun parseOfferEvent(offerEvent: Event): String = decodePayload(offerEvent).getString(WebRtcConstant.ICE_SDP_ORDER)
    }
}
