/*
 * Only logs the outcome of the operation it is passed to, under TyCamManager.TAG; neither branch
 * touches state or the UI.
 */
package com.valvodor.device.impl.camshare.manager

import com.valvodor.common.logger.Logger
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack

class TyVoiceMuteCallback : OperationDelegateCallBack {
    override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
        Logger.d(TyCamManager.TAG, "声音状态--1--涂鸦--成功")

    }

    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
        // The error code is not logged.
        Logger.d(TyCamManager.TAG, "声音状态--1--涂鸦--失败")
    }
}
