/*
 * When the loading window times out, resets its text to the performing message and dismisses it,
 * without the toast the error callback shows.
 */
package com.valvodor.device.impl.camshare.utils

import cn.valvodor.milebex.R

import com.valvodor.common.widget.LoadingWindow
import com.valvodor.device.impl.camshare.activity.CamCommonShowActivity

class CamViewUtilsDisableOscAlarmTimeOutListener(private val activity: CamCommonShowActivity) :LoadingWindow.TimeOutListener {
    override fun onTimeOut() {
        activity.loading.setLoadingText(R.string.camera_action_performing)
        activity.loading.dismiss()
    }

}
