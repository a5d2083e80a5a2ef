/*
 * Logs the result of disconnecting one camera and tags each message with the cameraId given at
 * construction. It has no other effect, and the SDK's session, request and error values are
 * ignored.
 */
package com.valvodor.device.impl.camshare.manager

import com.valvodor.common.logger.Logger
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack

class TyCamManagerDestroyCamCallback(private val cameraId: String) : OperationDelegateCallBack {

    override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
        Logger.e(
            TyCamManager.TAG,
            "摄像头连接=destroyCam-断开连接成功--cameraId=$cameraId"
        )
    }

    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
        Logger.e(
            TyCamManager.TAG,
            "摄像头连接=destroyCam-断开连接失败--cameraId=$cameraId"
        )
    }
}
