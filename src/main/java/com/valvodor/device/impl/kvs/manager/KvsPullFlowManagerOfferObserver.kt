package com.valvodor.device.impl.kvs.manager

import com.valvodor.common.logger.Logger
import com.valvodor.device.impl.kvs.util.KvsCamUtils
import com.valvodor.switchbotwebrtc.bean.Message
import com.valvodor.switchbotwebrtc.peer.KinesisVideoSdpObserver
import org.webrtc.SessionDescription

/**
 * Sets the created offer as local description and sends it over the signaling channel.
 */
class KvsPullFlowManagerOfferObserver(private val manager: KvsPullFlowManager): KinesisVideoSdpObserver(){

    /**
     * The local description is set even when the client is invalid, but the offer is only built
     * and sent when isValidClient() holds.
     */
    override fun onCreateSuccess(sessionDescription: SessionDescription) {
        super.onCreateSuccess(sessionDescription)
        Logger.d(manager.TAG, "kvs拉流--成功创建WebRtc-createOffer")
        manager.localPeerClient?.setLocalDescription(KinesisVideoSdpObserver(), sessionDescription)
        if (manager.isValidClient()) {
            Logger.d(manager.TAG, "kvs拉流--开始发送SdpOffer")
            val quality = KvsCamUtils.getCamQuality(manager.kvsDeviceId)
            // Any play status other than "live" marks the offer as history (1), so playback
            // requests differ from live ones.
            val isHistory = if (manager.curKvsPlayStatus.curPlayStatus != "live") 1 else 0
            manager.curOfferMessage =
                Message.createOfferMessage(sessionDescription, manager.connectParameter.clientId, quality, isHistory)
            manager.curOfferMessage?.also { manager.signalingClient?.sendSdpOffer(it) }
            // The connect time is recorded only when an offer was built for a valid client.
            manager.curKvsPlayStatus.lastConnectTime = System.currentTimeMillis()
        }
    }

}
