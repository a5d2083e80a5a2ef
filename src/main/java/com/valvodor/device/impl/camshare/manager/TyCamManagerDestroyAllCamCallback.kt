/*
 * Receives the result of disconnecting cameras and only logs success or failure at error level.
 * The session, request and error code are ignored.
 */
package com.valvodor.device.impl.camshare.manager

import com.valvodor.common.logger.Logger
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack

class TyCamManagerDestroyAllCamCallback : OperationDelegateCallBack {

    override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
        Logger.e(TyCamManager.TAG, "摄像头连接=destroyCam-断开摄像头成功")
    }

    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
        Logger.e(TyCamManager.TAG, "摄像头连接=destroyCam-断开摄像头失败")
    }
}
