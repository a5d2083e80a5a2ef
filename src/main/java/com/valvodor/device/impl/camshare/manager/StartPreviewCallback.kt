/*
 * Routes a preview-start result through ktxRunOnUi to StartPreviewSuccess or StartPreviewFailure,
 * carrying the context, play button and camera id.
 */
package com.valvodor.device.impl.camshare.manager

import android.content.Context
import android.view.View

import com.valvodor.common.util.ktxRunOnUi
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack

class StartPreviewCallback(private val context: Context,private val ivPlayPause: View?, private val cameraId: String) :
    OperationDelegateCallBack {
    override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
        // Only success gets ivPlayPause, since only it changes the button; the view may be null.
        ktxRunOnUi(StartPreviewSuccess(context,ivPlayPause,cameraId))
    }

    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
        ktxRunOnUi(StartPreviewFailure(context,cameraId))
    }
}
