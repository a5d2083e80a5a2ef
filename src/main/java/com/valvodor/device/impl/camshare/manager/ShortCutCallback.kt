/*
 * Turns a camera operation's result into a delayed handler built from the stored context.
 */
package com.valvodor.device.impl.camshare.manager

import android.content.Context

import com.valvodor.common.util.ktxRunOnUiDelay
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack

class ShortCutCallback(private val context: Context) : OperationDelegateCallBack {
    override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
        // Both branches pass the same 1000L delay and ignore the session, request and payload.
        ktxRunOnUiDelay(1000L, ShortCutSuccess(context))
    }

    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
        ktxRunOnUiDelay(1000L, ShortCutFailure(context))
    }
}
