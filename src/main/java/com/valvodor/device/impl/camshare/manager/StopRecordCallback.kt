/*
 * Routes a recording-stop result through ktxRunOnUi: success to the StopRecordSuccess object,
 * failure to a new StopRecordFailure holding the context and record button.
 */
package com.valvodor.device.impl.camshare.manager

import android.content.Context
import android.view.View

import com.valvodor.common.util.ktxRunOnUi
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack

/**
 * Unlike StartRecordCallback, data is nullable here. Success needs neither context nor view.
 */
class StopRecordCallback(private val context: Context,private val ivVideoBtn: View) : OperationDelegateCallBack {
    override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
        // The payload, session and request ids are not used.
        ktxRunOnUi(StopRecordSuccess)
    }

    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
        ktxRunOnUi(StopRecordFailure(context,ivVideoBtn))
    }
}
