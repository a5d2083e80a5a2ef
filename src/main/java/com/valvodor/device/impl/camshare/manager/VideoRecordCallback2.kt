package com.valvodor.device.impl.camshare.manager

import android.content.Context
import android.view.View

import com.valvodor.common.util.ktxRunOnUi
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack

/**
 * Unlike VideoRecordCallback1, data is nullable here. Success needs neither context nor view.
 */
class VideoRecordCallback2(private val context: Context,private val ivVideoBtn: View) : OperationDelegateCallBack {
    override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
        ktxRunOnUi(VideoRecordSuccess2)
    }

    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
        ktxRunOnUi(VideoRecordFailure2(context,ivVideoBtn))
    }
}
