/*
 * Result callback for an SDK request from OscDetectionActivity; on error it hides loading and
 * shows a retry toast, but reverts no switch state.
 */
package com.valvodor.device.impl.camshare.activity

import cn.valvodor.milebex.R
import com.valvodor.common.ext.showToast
import com.tuya.smart.sdk.api.IResultCallback

internal class DetectWarnSwitchCallback(private val activity: OscDetectionActivity) : IResultCallback {
    override fun onError(code: String, error: String) {
        activity.hideLoading()
        activity.showToast(activity.getString(R.string.operation_failed_please_retry))
    }

    override fun onSuccess() {

    }
}
