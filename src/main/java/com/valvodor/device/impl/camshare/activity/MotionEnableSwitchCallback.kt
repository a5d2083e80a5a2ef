/*
 * Result callback for an SDK request from OscDetectionActivity: an error hides the loading
 * indicator and shows a retry toast, while success does nothing.
 */
package com.valvodor.device.impl.camshare.activity

import cn.valvodor.milebex.R
import com.valvodor.common.ext.showToast
import com.tuya.smart.sdk.api.IResultCallback

internal class MotionEnableSwitchCallback(private val activity: OscDetectionActivity) : IResultCallback {
    override fun onError(code: String, error: String) {
        activity.hideLoading()
        activity.showToast(activity.getString(R.string.operation_failed_please_retry))
    }

    override fun onSuccess() {

    }
}
