/*
 * Logs the result of a camera disconnect, reading the camera id from a shared Ref.ObjectRef.
 */
package com.valvodor.device.impl.camshare.manager

import com.valvodor.common.logger.Logger
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack

import kotlin.jvm.internal.Ref

class TyCamManagerDisconnectCamCallback(private val curCameraId: Ref.ObjectRef<String>) :
    OperationDelegateCallBack {

    override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
        // The id is read when the callback fires, so the log shows what the caller's ref holds at
        // that moment, not at construction.
        Logger.e(
            TyCamManager.TAG,
            "摄像头连接=destroyCam-断开连接成功--cameraId=${curCameraId.element}"
        )
    }

    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
        Logger.e(
            TyCamManager.TAG,
            "摄像头连接=destroyCam-断开连接失败--cameraId=${curCameraId.element}"
        )
    }
}
