/*
 * Opens a Tyrus WebSocket session and forwards its open, close and error events to a
 * SignalingListener, which also supplies the message handler for incoming text. The constructor
 * submits the connect to the given executor and then blocks the calling thread until the session
 * is open. send writes text only while a session exists. disconnect closes the session and shuts
 * the executor down, after which no further connect can be submitted.
 */
package com.valvodor.switchbotwebrtc.client

import android.util.Log
import com.valvodor.common.logger.Logger
import java.io.IOException
import java.net.URI
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import javax.websocket.ClientEndpointConfig
import javax.websocket.CloseReason
import javax.websocket.Endpoint
import javax.websocket.EndpointConfig
import javax.websocket.Session
import org.awaitility.Awaitility
import org.glassfish.tyrus.client.ClientManager

class WebSocketClient(uri: String?, clientManager: ClientManager, signalingListener: SignalingListener, private val executorService: ExecutorService) {
    internal var TAG = WebSocketClient::class.java.simpleName
    /**
     * Volatile because it is assigned on the executor thread while the constructing thread polls
     * isOpen.
     */
    @Volatile
    private var session: Session? = null
    init {
        val cec = ClientEndpointConfig.Builder.create().build()
        val properties = clientManager.getProperties()
        // Asks Tyrus to log the HTTP upgrade handshake.
        properties["org.glassfish.tyrus.client.http.logUpgrade"] = true
        val mWebSocketClient: Endpoint = object : Endpoint() {
            override fun onOpen(session: Session, endpointConfig: EndpointConfig) {
                signalingListener.onOpen()
                // Incoming messages reach the listener's handler only from this point on.
                session.addMessageHandler(signalingListener.messageHandler)
            }

            override fun onClose(session: Session, closeReason: CloseReason) {
                super.onClose(session, closeReason)

                signalingListener.onClose()
                Logger.d(TAG,"kvs拉流--信令服务器--onClose--原因=" + closeReason.reasonPhrase)
            }

            override fun onError(session: Session, thr: Throwable) {
                super.onError(session, thr)
                signalingListener.onError(thr)
                Logger.d(TAG,"kvs拉流--信令服务器--onError--原因=" + thr.message)
            }
        }

        // Connect on the executor, then wait up to 10 seconds for the session to open
        executorService.submit(kotlinx.coroutines.Runnable {
            try {
                session = clientManager.connectToServer(mWebSocketClient, cec, URI(uri))
            }catch (e:Exception){
                // On failure the session stays null, so the wait below can never succeed.
                signalingListener.onException(exception = e)
            }
        })
        // Awaitility throws if the condition is still false after the timeout, so construction
        // fails rather than returning an unopened client.
        Awaitility.await().atMost(10, TimeUnit.SECONDS).until { isOpen() }
    }
    fun isOpen():Boolean{
        // A missing session counts as closed.
        return session?.isOpen ?: false
    }


    /**
     * Does nothing when there is no session, and send failures are only logged, so the caller
     * never learns that a message was dropped.
     */
    fun send(message: String?) {

        try {
            if (session != null){
                Log.e(TAG,"just start send message")
                val basicRemote = session?.basicRemote
                if (basicRemote != null) {
                    basicRemote.sendText(message)
                    Log.e(TAG,"start send message: $message")
                }
            }
        } catch (e: Exception) {
            Log.e(TAG,"send Exception" + e.message)
        }


    }
    fun disconnect() {
        // With no session only the executor shutdown below happens, and a failed close is logged,
        // not thrown.
        if (session != null) {
            if (session!!.isOpen) {
                try {
                    session!!.close()
                    Logger.d(TAG,"kvs拉流--信令服务器--断开成功")
                } catch (e: IOException) {
                    Logger.d(TAG,"kvs拉流--信令服务器--断开异常=" + e.message)
                }
            }else{
                Logger.d(TAG,"kvs拉流--信令服务器--连接已经断开")
            }
        }
        // The executor passed in is shut down too, whatever the outcome of the close.
        executorService.shutdownNow()


    }


}
