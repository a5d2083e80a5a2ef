package com.valvodor.switchbotwebrtc.client

import com.valvodor.common.logger.Logger
import com.valvodor.switchbotwebrtc.bean.Event
import com.valvodor.switchbotwebrtc.consts.WebRtcConstant
import javax.websocket.MessageHandler
import org.json.JSONObject

/**
 * Callbacks of the signaling WebSocket. messageHandler turns each text frame into an Event and
 * hands it to the callback of its type; frames of any other kind (status responses, empty frames)
 * are only logged.
 */
interface SignalingListener {
    fun onOpen()
    fun onClose()
    fun onError(exception: Throwable)
    fun onException(exception: Exception)
    fun onSdpOffer(event: Event)
    fun onSdpAnswer(event: Event)
    fun onIceCandidate(event: Event)

    val messageHandler: MessageHandler
        get() = object : MessageHandler.Whole<String> {
            override fun onMessage(message: String) {
                if (message.isBlank()) {
                    return
                }
                val json = try {
                    JSONObject(message)
                } catch (e: Exception) {
                    Logger.d("SignalingListener", "kvs拉流--信令服务器--无法解析的消息=$message")
                    return
                }
                val event = Event(
                    json.optString("senderClientId"),
                    json.optString("messageType"),
                    json.optString("messagePayload")
                )
                when (event.messageType) {
                    WebRtcConstant.ACTION_SDP_OFFER -> onSdpOffer(event)
                    WebRtcConstant.ACTION_SDP_ANSWER -> onSdpAnswer(event)
                    WebRtcConstant.ACTION_ICE_CANDIDATE -> onIceCandidate(event)
                    else -> Logger.d("SignalingListener", "kvs拉流--信令服务器--消息=$message")
                }
            }
        }
}
