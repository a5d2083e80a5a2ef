package com.valvodor.device.impl.camshare.manager

import android.content.Context
import android.view.View

import com.valvodor.common.util.ktxRunOnUi
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack

/**
 * Mirror of PlayPauseCallback1 for the opposite request. Results reach PlayPauseSuccess2 or
 * PlayPauseFailure2 on the UI thread.
 */
class PlayPauseCallback2(private val context: Context,private val ivPlayPause: View?, private val cameraId: String) :
    OperationDelegateCallBack {
    override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
        ktxRunOnUi(PlayPauseSuccess2(context,ivPlayPause,cameraId))
    }

    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
        ktxRunOnUi(PlayPauseFailure2(context,cameraId))
    }
}
