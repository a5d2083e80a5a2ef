package com.valvodor.device.impl.camshare.manager

import android.content.Context
import android.view.View

import com.valvodor.common.util.ktxRunOnUi
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack

/**
 * Mirror of StartPreviewCallback for the opposite request. Results reach StopPreviewSuccess or
 * StopPreviewFailure on the UI thread.
 */
class StopPreviewCallback(private val context: Context,private val ivPlayPause: View?, private val cameraId: String) :
    OperationDelegateCallBack {
    override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
        ktxRunOnUi(StopPreviewSuccess(context,ivPlayPause,cameraId))
    }

    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
        ktxRunOnUi(StopPreviewFailure(context,cameraId))
    }
}
