/*
 * Same shape as TyVoiceMuteCallback with its own log text: each outcome is logged once and nothing
 * else happens.
 */
package com.valvodor.device.impl.camshare.manager

import com.valvodor.common.logger.Logger
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack

class TyVoiceUnMuteCallback : OperationDelegateCallBack {
    override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
        Logger.d(TyCamManager.TAG, "声音状态--4--涂鸦--成功")

    }

    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
        // errCode is dropped, so failures give no cause.
        Logger.d(TyCamManager.TAG, "声音状态--4--涂鸦--失败")
    }
}
