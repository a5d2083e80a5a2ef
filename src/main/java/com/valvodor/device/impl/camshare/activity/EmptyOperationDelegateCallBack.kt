/*
 * Operation callback whose success and failure handlers both do nothing, so every result is
 * dropped.
 */
package com.valvodor.device.impl.camshare.activity

import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack

class EmptyOperationDelegateCallBack : OperationDelegateCallBack {
    override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
    }

    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
    }
}
