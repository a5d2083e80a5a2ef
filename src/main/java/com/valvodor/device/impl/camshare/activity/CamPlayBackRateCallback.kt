/*
 * Reports the result of a playback rate change to CamPlayBackActivity. On success it records
 * curRate in the activity and in the camera view, and on failure it shows a retry toast. Both
 * paths switch to the UI thread and hide the loading indicator.
 */
package com.valvodor.device.impl.camshare.activity

import cn.valvodor.milebex.R

import com.valvodor.common.ext.showToast
import com.valvodor.device.databinding.ActivityCamPlayBackBinding
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack

class CamPlayBackRateCallback(
    private val activity: CamPlayBackActivity,
    private val curRate: Int
) : OperationDelegateCallBack {
    override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
        activity.runOnUiThread {
            activity.setCamRate(curRate)
            // The binding is cast to the playback layout to reach vCameraView.
            val binding1 = activity.binding as ActivityCamPlayBackBinding
            binding1.vCameraView.setCamRate(curRate)
            activity.hideLoading()
        }
    }

    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
        activity.runOnUiThread {
            activity.hideLoading()
            activity.showToast(activity.getString(R.string.operation_failed_please_retry))
        }
    }
}
