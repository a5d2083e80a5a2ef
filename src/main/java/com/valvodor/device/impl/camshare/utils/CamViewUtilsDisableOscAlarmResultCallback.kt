/*
 * Handles the result of the disable request. An error closes the loading window and shows a
 * failure toast, while success does nothing here and leaves the window open.
 */
package com.valvodor.device.impl.camshare.utils

import cn.valvodor.milebex.R

import com.valvodor.common.ext.showToast
import com.valvodor.device.DeviceApp
import com.valvodor.device.impl.camshare.activity.CamCommonShowActivity
import com.tuya.smart.sdk.api.IResultCallback

class CamViewUtilsDisableOscAlarmResultCallback(private val activity: CamCommonShowActivity) :IResultCallback{
    override fun onError(code: String, error: String) {
        activity.loading.setLoadingText(R.string.camera_action_performing)
        activity.loading.dismiss()
        DeviceApp.instance.getString(R.string.osc_disable_fail).showToast()
    }

    override fun onSuccess() {
    }

}
