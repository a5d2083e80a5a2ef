package com.valvodor.device.impl.camshare.manager

import android.view.View

import com.valvodor.common.util.ktxRunOnUi
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack

/**
 * Success needs no view and posts the shared StartRecordSuccess object. Only failure resets the
 * button.
 */
class StartRecordCallback(private val ivVideoBtn: View) : OperationDelegateCallBack {
    override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
        ktxRunOnUi(StartRecordSuccess)
    }

    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
        ktxRunOnUi(StartRecordFailure(ivVideoBtn))
    }
}
