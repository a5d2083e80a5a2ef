package com.valvodor.switchbotwebrtc.client

import com.google.gson.Gson
import com.valvodor.common.logger.Logger
import com.valvodor.switchbotwebrtc.bean.Message
import java.util.concurrent.ExecutorService
import org.glassfish.tyrus.client.ClientManager

/**
 * Signaling channel of one viewer: connects to the signed WSS URL on construction (blocking until
 * the socket is open, see WebSocketClient) and sends SDP offers, answers and ICE candidates as
 * Kinesis Video signaling messages (JSON of Message).
 */
class SignalingServiceWebSocketClient(
    uri: String,
    signalingListener: SignalingListener,
    executorService: ExecutorService
) {
    private val TAG = "SignalingServiceWebSocketClient"
    private val gson = Gson()
    private val websocketClient = WebSocketClient(uri, ClientManager.createClient(), signalingListener, executorService)

    val isOpen: Boolean
        get() = websocketClient.isOpen()

    fun sendSdpOffer(offer: Message) = send(offer)

    fun sendSdpAnswer(answer: Message) = send(answer)

    fun sendIceCandidate(candidate: Message) = send(candidate)

    fun disconnect() {
        websocketClient.disconnect()
    }

    private fun send(message: Message) {
        Logger.d(TAG, "kvs拉流--信令--发送 ${message.action}")
        websocketClient.send(gson.toJson(message))
    }
}
