package com.valvodor.switchbotwebrtc.peer

import com.valvodor.common.logger.Logger
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription

/**
 * SdpObserver that logs each result; callers override the steps they act on.
 */
open class KinesisVideoSdpObserver : SdpObserver {
    private val TAG = "KinesisVideoSdpObserver"

    override fun onCreateSuccess(sessionDescription: SessionDescription) {
        Logger.d(TAG, "onCreateSuccess: ${sessionDescription.type}")
    }

    override fun onSetSuccess() {
        Logger.d(TAG, "onSetSuccess")
    }

    override fun onCreateFailure(error: String?) {
        Logger.e(TAG, "onCreateFailure: $error")
    }

    override fun onSetFailure(error: String?) {
        Logger.e(TAG, "onSetFailure: $error")
    }
}
