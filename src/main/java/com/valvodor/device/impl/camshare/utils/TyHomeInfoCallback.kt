/*
 * Handles the result of a home info fetch for one home ID: on success it stores the current time
 * in preferences, and on error it only logs the code and message.
 */
package com.valvodor.device.impl.camshare.utils

import com.valvodor.common.logger.Logger
import com.valvodor.common.util.SpAccessor
import com.tuya.smart.home.sdk.bean.HomeBean
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback

class TyHomeInfoCallback(private val tyHomeId: Long) : ITuyaHomeResultCallback {

    override fun onSuccess(bean: HomeBean) {
        // The key is TY_HOME_INFO followed by the ID, so ID 42 gives TY_HOME_INFO42, and the value
        // is in epoch milliseconds.
        SpAccessor.put("TY_HOME_INFO" + tyHomeId, System.currentTimeMillis())
        Logger.d(ShareCamUtil.TAG, "涂鸦摄像头--获取家庭信息成功--tyHomeId=$tyHomeId")
    }

    override fun onError(errorCode: String, errorMsg: String) {
        Logger.e(
            ShareCamUtil.TAG,
            "涂鸦摄像头--获取家庭信息错误:errorCode=$errorCode---errorMsg=$errorMsg"
        )
    }
}
